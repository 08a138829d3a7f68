/*
 * Maps each (x, z) pair of the plane's local polygon, with y 0, to world space through centerPose.
 */
package ar

import com.alreno.lanberix.data.model.math.Point3
import com.alreno.lanberix.data.model.math.toPoint3
import com.google.ar.core.Plane

/**
 * A plane's boundary in world coordinates: its (x, z) polygon moved by the centre pose.
 */
object PlanePolygons {
    fun of(plane: Plane): List<Point3> {
        // A duplicate, so rewinding and reading leave the plane's own buffer position alone; an
        // odd trailing float is skipped.
        val polygon = plane.polygon.duplicate()
        polygon.rewind()
        val points = ArrayList<Point3>(polygon.remaining() / 2)
        while (polygon.remaining() >= 2) {
            val x = polygon.get()
            val z = polygon.get()
            points.add(plane.centerPose.transformPoint(floatArrayOf(x, 0f, z)).toPoint3())
        }
        return points
    }
}
