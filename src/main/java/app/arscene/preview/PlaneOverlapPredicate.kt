/*
 * Plane visibility test run with the current camera and view size through an untyped
 * three-argument function. Each plane's boundary is projected to pixel coordinates and compared
 * with the view rectangle.
 */
package app.arscene.preview

import app.geometry.PlaneInfo
import app.planes.getBoundaryPoly
import com.google.ar.core.Camera
import com.google.ar.core.Plane
import com.alreno.lanberix.data.model.math.Point2
import androidx.compose.ui.geometry.Size

// Tells whether any plane, projected onto the screen, overlaps the screen rectangle.
internal class PlaneOverlapPredicate(
    private val planes: List<Plane>,
) : (Any, Any, Any) -> Any? {
    /**
     * The first argument must be a Camera and the third a Size, or the casts throw; the second is
     * ignored because planes come from the constructor.
     */
    override fun invoke(first: Any, second: Any, third: Any): Any? {
        val camera = first as Camera
        val size = third as Size
        val screenCorners = size.let {
            arrayOf(
                Point2(0f, 0f),
                Point2(it.width, 0f),
                Point2(it.width, it.height),
                Point2(0f, it.height),
            )
        }.toList()
        return planes.any { plane ->
            plane
                .getBoundaryPoly()
                .let {
                    val width = size.width

                    val height = size.height

                    PlaneInfo.getPoly(it, camera, width, height)
                }
                .let { poly ->
                    poly.any {
                        PlaneInfo.containsInPolygon(screenCorners, it.x, it.y)
                    } || screenCorners.any {
                        PlaneInfo.containsInPolygon(poly, it.x, it.y)
                    }
                }
        }
    }
}
