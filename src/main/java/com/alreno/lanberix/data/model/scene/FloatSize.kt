/*
 * Holds a width and a height as floats, used as a scene's size.
 */
package com.alreno.lanberix.data.model.scene

import androidx.annotation.Keep

@Keep
data class FloatSize(val width: Float, val height: Float)
