package app.arscene.preview

import app.geometry.PlaneInfo
import app.planes.getBoundaryPoly
import com.google.ar.core.Camera
import com.google.ar.core.Plane
import com.alreno.lanberix.data.model.math.Point2
import o0.e_2

// Tells whether any plane, projected onto the screen, overlaps the screen rectangle.
internal class PlaneOverlapPredicate(
    private val planes: List<Plane>,
) : (Any, Any, Any) -> Any? {
    /**
     * Arguments arrive untyped in camera, planes, size order; only camera and size are read,
     * planes come from the constructor.
     */
    override fun invoke(first: Any, second: Any, third: Any): Any? {
        val camera = first as Camera
        val size = third as e_2
        // Width is packed in the high 32 bits, height in the low 32 bits.
        val screenCorners = size.let {
            val packedSize = it.a
            arrayOf(
                Point2(0f, 0f),
                Point2(Float.fromBits((packedSize shr 32).toInt()), 0f),
                Point2(
                    Float.fromBits((packedSize shr 32).toInt()),
                    Float.fromBits((packedSize and 0xFFFFFFFFL).toInt())
                ),
                Point2(0f, Float.fromBits((packedSize and 0xFFFFFFFFL).toInt())),
            )
        }.toList()
        // Overlap counts if any projected boundary vertex lies inside the screen, or any screen
        // corner lies inside the projection, so a plane covering the whole screen still counts.
        return planes.any { plane ->
            plane
                .getBoundaryPoly()
                .let {
                    // Same unpacking as the corners: for example a 1080 by 1920 size gives width
                    // 1080f and height 1920f.
                    val width =
                        (size.a shr 32)
                            .toInt()
                            .let { Float.fromBits(it) }

                    val height =
                        (size.a and 0xFFFFFFFFL)
                            .toInt()
                            .let { Float.fromBits(it) }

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
