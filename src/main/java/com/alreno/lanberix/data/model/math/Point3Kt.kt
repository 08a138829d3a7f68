/*
 * Moves 3D points along a direction, converts them between Point3, Vector3 and homogeneous arrays,
 * and tests whether they lie in front of the ARCore camera by transforming them into its view
 * space.
 */
@file:JvmName("Point3Kt")

package com.alreno.lanberix.data.model.math

import android.opengl.Matrix
import com.google.ar.core.Camera

fun Point3.move(vectorNormalized: Vector3, length: Float): Point3 =
    Point3(
        x = vectorNormalized.x * length + this.x,
        y = vectorNormalized.y * length + this.y,
        z = vectorNormalized.z * length + this.z,
    )

fun Point3.isVisible(camera: Camera): Boolean
{
    val pointNewSpace = toCameraSpace(camera)
    val depth = pointNewSpace.z
    // View space looks down negative z, so only points in front of the camera have negative depth.
    return (depth < 0)
}

fun Point3.toArray4() = floatArrayOf(x,y,z, 1f)

fun Point3.toCameraSpace(camera: Camera): Point3 {
    val matrix = FloatArray(16)
    val result = FloatArray(4)

    camera.getViewMatrix(matrix, 0)
    // The point is extended with w = 1 so the view matrix's translation applies; toPoint3 then
    // drops w.
    Matrix.multiplyMV(result, 0, matrix, 0, toArray4(), 0)

    return result.toPoint3()
}

fun FloatArray.toPoint3(): Point3 = Point3(this[0], this[1], this[2])
fun Point3.toVector3(): Vector3 = Vector3(x, y, z)
fun Vector3.toPoint3(): Point3 = Point3(x, y, z)
