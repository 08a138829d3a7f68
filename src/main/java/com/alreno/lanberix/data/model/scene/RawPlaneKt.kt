/*
 * Converts an ARCore Plane to a RawPlane, taking the normal as the local up axis rotated by the
 * center pose's quaternion.
 */
@file:JvmName("RawPlaneKt")

package com.alreno.lanberix.data.model.scene

import com.google.ar.core.Plane
import com.alreno.lanberix.data.model.math.Vector3
import com.alreno.lanberix.data.model.math.toPoint3

import ar.PlanePolygons

fun Plane.toRawPlane(): RawPlane {
    val polygon = PlanePolygons.of(this)
    val position = centerPose.translation.toPoint3()
    // Local +Y serves as the normal before rotation; with the identity quaternion (0,0,0,1) the
    // result stays (0,1,0).
    val up = floatArrayOf(0f, 1f, 0f)
    val q = centerPose.rotationQuaternion
    val qx = q[0]
    val qy = q[1]
    val qz = q[2]
    val qw = q[3]
    val vx = up[0]
    val vy = up[1]
    val vz = up[2]
    // Rotates the up vector by the plane's orientation: q * v * conjugate(q)
    val tx = qy * vz + qw * vx - qz * vy
    val ty = qz * vx + qw * vy - qx * vz
    val tz = qx * vy + qw * vz - qy * vx
    val tw = vx * -qx - vy * qy - vz * qz
    val normal = Vector3(
        ty * -qz + (tw * -qx + tx * qw) - tz * -qy,
        tz * -qx + (tw * -qy + ty * qw) - tx * -qz,
        tx * -qy + (tw * -qz + tz * qw) - ty * -qx,
    )
    // Any ARCore type other than VERTICAL, downward-facing planes included, maps to HORIZONTAL.
    return RawPlane(
        polygon = polygon,
        position = position,
        normal = normal,
        type = if (this.type == Plane.Type.VERTICAL) PlaneType.VERTICAL else PlaneType.HORIZONTAL,
    )
}
