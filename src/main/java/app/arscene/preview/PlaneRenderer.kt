/*
 * Holds the program and shared highlight data for the plane overlay, and builds the overlay's
 * geometry. samplePlanePoints turns a hit point on an ARCore plane into groups of 20 vertices, one
 * small disc per group, and toFloatBuffer packs them for GL. ArSceneRenderer writes center, points
 * and viewProjMatrix under lock and reads them under the same lock when drawing.
 */
package app.arscene.preview

import android.opengl.GLES20
import app.gl.ShaderUtils
import com.google.ar.core.Plane
import com.alreno.lanberix.data.model.math.Point3
import com.alreno.lanberix.data.model.math.move
import com.alreno.lanberix.data.model.math.toVector3
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/**
 * Renders a highlight on the detected AR plane where it's hit.
 */
class PlaneRenderer {
    val program: Int
    /**
     * ArSceneRenderer looks up both of these and stores them on each draw.
     */
    var positionAttrib: Int = 0
    var colorUniform: Int = 0

    var viewProjMatrix: FloatArray? = null
    var center: Point3? = null
    var points: ArrayList<Point3>? = null
    val lock = Any()

    companion object {
        // Builds a grid of small 20-vertex circles lying on the plane within the highlight radius.
        fun samplePlanePoints(point: Point3, plane: Plane): ArrayList<Point3> {
            val result = ArrayList<Point3>()
            // A plane pose's y axis is its normal, so its x and z axes span the plane.
            val rx = plane.centerPose.xAxis.toVector3()
            val ry = plane.centerPose.zAxis.toVector3()
            // Grid offsets run from -0.15 to +0.15 in steps of 0.02 along each axis, giving 16 by
            // 16 = 256 candidates before the radius test.
            val start = point.move(rx, -0.15000002f).move(ry, -0.15000002f)
            for (i in 0..15) {
                for (j in 0..15) {
                    val p = start.move(rx, 0.02f * i).move(ry, 0.02f * j)
                    // Candidates farther than 0.154 from point are dropped; at that same distance
                    // the drawn alpha reaches zero.
                    if (
                        (p.x - point.x).pow(2).toFloat() +
                        (p.y - point.y).pow(2).toFloat() +
                        (p.z - point.z).pow(2).toFloat() <=
                        (0.15400001f).pow(2).toFloat()
                    ) {
                        for (k in 0..19) {
                            // Twenty angles 18 degrees apart, 0 to 342, on a circle of radius
                            // 0.004 around p; the count must stay 20 to match the fan size in
                            // ArSceneRenderer.
                            val angle = k.toDouble() * 18
                            val len = 0.004f.toDouble()

                            val hi = len * cos(Math.toRadians(angle))
                            val hj = len * sin(Math.toRadians(angle))
                            result.add(
                                p.move(rx, hi.toFloat())
                                    .move(ry, hj.toFloat())
                            )
                        }
                    }
                }
            }
            return result
        }

        fun ArrayList<Point3>.toFloatBuffer(): FloatBuffer {
            // Three floats per point in x, y, z order; an empty list gives a zero-capacity buffer.
            val vertices = FloatArray(size * 3)
            forEachIndexed { index, point ->
                vertices[3 * index] = point.x.toFloat()
                vertices[3 * index + 1] = point.y.toFloat()
                vertices[3 * index + 2] = point.z.toFloat()
            }
            val bb = ByteBuffer.allocateDirect(vertices.size * 4)
            bb.order(ByteOrder.nativeOrder())
            val fb = bb.asFloatBuffer()
            fb.put(vertices)
            fb.position(0)
            return fb
        }
    }

    init {
        val vertexShader = ShaderUtils.compileShader(
            GLES20.GL_VERTEX_SHADER,
            """
            uniform mat4 uMVPMatrix;
            attribute vec4 vPosition;

            void main() {
                gl_Position = uMVPMatrix * vPosition;
            }
        """
        )

        val fragmentShader = ShaderUtils.compileShader(
            GLES20.GL_FRAGMENT_SHADER,
            """
            precision mediump float;
            uniform vec4 vColor;

            void main() {
                gl_FragColor = vColor;
            }
        """
        )

        program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
    }
}
