/*
 * Geometry helpers that map plane outlines into screen pixels and test touch points against them.
 */
package app.geometry

import android.opengl.Matrix
import ar.CameraMatrices
import com.alreno.lanberix.data.model.math.Point2
import com.alreno.lanberix.data.model.math.Point3
import com.google.ar.core.Camera

/**
 * Screen projection of plane outlines and a point-in-polygon test.
 */
object PlaneInfo {
    /**
     * Projects world points to screen pixels (origin top left). Points behind the camera are
     * left out.
     */
    fun getPoly(poly: List<Point3>, camera: Camera, width: Float, height: Float): List<Point2> {
        CameraMatrices.update(camera)
        val viewProjection = CameraMatrices.viewProjectionMatrix
        val out = FloatArray(4)
        return poly.mapNotNull { p ->
            Matrix.multiplyMV(out, 0, viewProjection, 0, floatArrayOf(p.x, p.y, p.z, 1f), 0)
            // A w of zero or less puts the point at or behind the camera, where dividing by w is
            // invalid.
            if (out[3] <= 0f) {
                null
            } else {
                // Converts NDC to pixels. For example, x = 0.5 on a 1080-wide screen gives (1.5 /
                // 2) × 1080 = 810. y is flipped because NDC y points up.
                Point2(
                    (out[0] / out[3] + 1f) / 2f * width,
                    (1f - out[1] / out[3]) / 2f * height,
                )
            }
        }
    }

    /**
     * Even-odd ray casting; a polygon with fewer than three points contains nothing.
     */
    fun containsInPolygon(poly: List<Point2>, x: Float, y: Float): Boolean {
        if (poly.size < 3) return false
        var inside = false
        var j = poly.lastIndex
        for (i in poly.indices) {
            val a = poly[i]
            val b = poly[j]
            // The straddle test guarantees a.y ≠ b.y before the division. For example, with the
            // square (0,0), (10,0), (10,10), (0,10) and the point (5,5), only the edge at x = 10
            // crosses to the right of the point. That is one crossing, so the point is inside.
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside
            }
            j = i
        }
        return inside
    }
}
