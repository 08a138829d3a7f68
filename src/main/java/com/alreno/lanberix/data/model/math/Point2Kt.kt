/*
 * Computes planar distances from a point to an infinite line, another point, a bounded segment and
 * a closed polygon's edges, with the polygon case reusing the segment case.
 */
@file:JvmName("Point2Kt")

package com.alreno.lanberix.data.model.math

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Perpendicular distance from (x0,y0) to the line through the two points, e.g. line (0,0)-(2,0)
 * and point (1,3) give 6/2 = 3; equal endpoints give 0/0, NaN.
 */
fun calculateDistance(x1: Double, y1: Double, x2: Double, y2: Double, x0: Double, y0: Double): Double
        = abs((y2 - y1) * x0 - (x2 - x1) * y0 + x2 * y1 - y2 * x1) / sqrt((y2 - y1).pow(2) + (x2 - x1).pow(2))

fun Point2.distanceTo(other: Point2): Float
        = sqrt((x - other.x).pow(2) + (y - other.y).pow(2))


fun Point2.distanceTo(start: Point2, end: Point2): Float
{
    val a = x - start.x
    val b = y - start.y
    val c = end.x - start.x
    val d = end.y - start.y

    val dot = a * c + b * d
    val len_sq = c * c + d * d
    // param is the point's projection as a fraction of the segment; a zero-length segment keeps -1
    // and so measures to start.
    var param = -1f
    if (len_sq != 0f) //in case of 0 length line
        param = dot / len_sq

    val xx: Float
    val yy: Float

    // Example: segment (0,0)-(4,0), point (2,3) gives param 0.5, nearest (2,0), distance 3; point
    // (6,1) gives 1.5, clamped to end, distance √5.
    when {
        param < 0 -> {
            xx = start.x
            yy = start.y
        }
        param > 1 -> {
            xx = end.x
            yy = end.y
        }
        else -> {
            xx = start.x + param * c
            yy = start.y + param * d
        }
    }

    val dx = x - xx
    val dy = y - yy
    return sqrt(dx * dx + dy * dy)
}

fun Point2.distanceTo(polygon: List<Point2>): Float
{
    var minDistance = Float.MAX_VALUE
    val c = polygon.size
    for (i in polygon.indices) {
        // The modulo wraps the last vertex back to the first, closing the polygon; an empty list
        // returns Float.MAX_VALUE.
        val pointEnd = polygon[(i + 1 + c) % c]
        val pointStart = polygon[i]
        val distance = distanceTo(pointStart, pointEnd)
        if (distance < minDistance)
            minDistance = distance
    }
    return minDistance
}
