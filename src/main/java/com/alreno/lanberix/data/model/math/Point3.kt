/*
 * Holds an immutable 3D float point, kept from code shrinking by @Keep.
 */
package com.alreno.lanberix.data.model.math

import androidx.annotation.Keep

@Keep
data class Point3(val x: Float, val y: Float, val z: Float)
