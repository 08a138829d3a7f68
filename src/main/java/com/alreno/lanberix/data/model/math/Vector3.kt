/*
 * Immutable three-component float vector: every operation returns a new Vector3 and leaves the
 * receiver unchanged. Methods taking or filling a FloatArray use only indices 0 to 2, so such
 * arrays need at least three elements.
 */
package com.alreno.lanberix.data.model.math

import androidx.annotation.Keep
import kotlin.math.acos
import kotlin.math.sqrt

@Keep
data class Vector3(val x: Float, val y: Float, val z: Float) {
    constructor(v: FloatArray) : this(v[0], v[1], v[2])

    fun add(v: Vector3) = Vector3(x + v.x, y + v.y, z + v.z)
    fun add(v: FloatArray) = Vector3(x + v[0], y + v[1], z + v[2])

    fun sub(v: Vector3) = Vector3(x - v.x, y - v.y, z - v.z)
    /**
     * Returns the unsigned angle in radians, from 0 to pi; for example, (1,0,0) against (0,1,0)
     * gives a dot of 0, so acos(0) is about 1.5708.
     */
    fun angle(v1: Vector3): Float {
        val dot = dot(v1)
        val v1mag = length()
        val v2mag = v1.length()

        // clamp to the valid acos domain to avoid NaN from rounding errors
        val amt = (dot / (v1mag * v2mag)).toDouble()
        val tmp = if (amt < -1) -1.0 else amt
        val tmp2 = if (tmp > 1) 1.0 else tmp
        return acos(tmp2).toFloat()
    }

    fun cross(v: Vector3): Vector3 {
        val cx = y * v.z - z * v.y
        val cy = z * v.x - v.z * x
        val cz = x * v.y - y * v.x

        return Vector3(cx, cy, cz)
    }

    fun distanceTo(v: Vector3): Float {
        val dx = x - v.x
        val dy = y - v.y
        val dz = z - v.z

        return sqrt(dx * dx + dy * dy + dz * dz)
    }

    fun dot(v1: Vector3) = x * v1.x + y * v1.y + z * v1.z

    fun extract(): FloatArray = floatArrayOf(x, y, z)

    /**
     * Copies the components into the caller's array instead of returning them, so the result is
     * Unit.
     */
    operator fun get(v: FloatArray) {
        v[0] = x
        v[1] = y
        v[2] = z
    }

    fun length() = sqrt(x * x + y * y + z * z)

    fun lengthSquared() = x * x + y * y + z * z

    fun normalize(): Vector3 {
        val l = length()
        return Vector3(x / l, y / l, z / l)
    }

    fun scaled(scale: Float) = Vector3(x * scale, y * scale, z * scale)
}
