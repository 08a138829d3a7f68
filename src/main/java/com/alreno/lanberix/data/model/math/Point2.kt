/*
 * Holds an immutable two-dimensional point with float x and y coordinates.
 */
package com.alreno.lanberix.data.model.math

data class Point2(
    val x: Float, val y: Float
)
