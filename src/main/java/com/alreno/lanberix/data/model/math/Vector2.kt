/*
 * Holds a mutable 2D float vector; add(v), the two-argument add and rotate return new vectors,
 * while add(dx, dy), every scale and set change this one in place and get writes into an array.
 */
package com.alreno.lanberix.data.model.math

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

data class Vector2(var x: Float, var y: Float) {
    fun add(v: Vector2): Vector2 = Vector2(x + v.x, y + v.y)

    /**
     * Ignores the receiver and returns v1 + v2.
     */
    fun add(v1: Vector2, v2: Vector2): Vector2 = Vector2(v1.x + v2.x, v1.y + v2.y)

    fun add(dx: Float, dy: Float) {
        x += dx;
        y += dy;
    }

    fun angle(v1: Vector2): Float {
        // The cosine is clamped to [-1, 1] so rounding cannot push acos out of range; a
        // zero-length vector still yields NaN.
        var cos = (dot(v1) / (length() * v1.length())).toDouble()
        if (cos < -1) cos = -1.0
        return acos(if (cos > 1) 1.0 else cos).toFloat()
    }

    fun dot(v1: Vector2): Float = x * v1.x + y * v1.y

    /**
     * Copies x and y into the first two slots of the given array.
     */
    operator fun get(v: FloatArray) {
        v[0] = x
        v[1] = y
    }

    fun length(): Float = sqrt(x * x + y * y)

    /**
     * Rotates vector by angle clockwise in degrees
     */
    fun rotate(angleClockwiseDegree: Float): Vector2 {
        // Example: (1, 0) rotated by 90 gives about (0, 1).
        val angleRad = Math.toRadians(angleClockwiseDegree.toDouble()).toFloat()
        val cos = cos(angleRad)
        val sin = sin(angleRad)
        return Vector2(
            cos * x - sin * y,
            cos * y + sin * x
        )
    }

    fun scale(s: Float) {
        x *= s
        y *= s
    }

    fun scale(sx: Float, sy: Float) {
        x *= sx
        y *= sy
    }

    fun scale(s: Float, v1: Vector2) {
        x = v1.x * s
        y = v1.y * s
    }

    operator fun set(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    fun set(v: FloatArray) {
        x = v[0]
        y = v[1]
    }

    override fun toString(): String {
        return "[$x, $y]"
    }
}
