/*
 * Converts an ARCore Camera to a RawCamera: position from the pose translation, direction from the
 * pose's z axis, and the matrix from CameraMatrices once it has been updated.
 */
@file:JvmName("RawCameraKt")

package com.alreno.lanberix.data.model.scene

import com.google.ar.core.Camera
import com.alreno.lanberix.data.model.math.Vector3
import com.alreno.lanberix.data.model.math.toPoint3

import ar.CameraMatrices

fun Camera.toRawCamera(): RawCamera {
    val position = pose.translation.toPoint3()
    val direction = Vector3(pose.zAxis)
    // Refreshes the shared matrices for this camera before reading them
    CameraMatrices.update(this)
    return RawCamera(
        position,
        direction,
        CameraMatrices.viewProjectionMatrix
    )
}
