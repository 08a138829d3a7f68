/*
 * Holds one detected plane: its boundary polygon as 3D points, its center position, its normal and
 * its orientation type.
 */
package com.alreno.lanberix.data.model.scene

import androidx.annotation.Keep

import com.alreno.lanberix.data.model.math.Point3
import com.alreno.lanberix.data.model.math.Vector3

@Keep
data class RawPlane(
    val polygon: List<Point3>,
    val position: Point3,
    val normal: Vector3,
    val type: PlaneType,
)
