/*
 * Draws each GL frame of an AR preview: the camera image as a full-screen background, then small
 * translucent discs around a hit point on a detected plane. onSurfaceCreated must come first,
 * because it builds the two lateinit helpers that updateHighlight, requestCapture and onDrawFrame
 * use. Highlight data enters through updateHighlight under the PlaneRenderer lock, and onDrawFrame
 * holds the same lock while drawing it. A capture request set by requestCapture is handled inside
 * onDrawFrame, which reads back the freshly drawn camera image as a Bitmap.
 */
package app.arscene.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import app.arscene.preview.PlaneRenderer.Companion.toFloatBuffer
import com.google.ar.core.Plane
import com.alreno.lanberix.data.model.math.Point3
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * OpenGL ES 2.0 renderer for the AR camera feed and plane highlights.
 */
class ArSceneRenderer(
    private val context: Context,
    private val frameCallback: (ArSceneRenderer, IntArray) -> Unit,
    private val sizeCallback: (Int, Int) -> Unit
) : GLSurfaceView.Renderer {
    var viewWidth: Int = 0
    var viewHeight: Int = 0

    lateinit var backgroundRenderer: BackgroundRenderer
        private set
    private lateinit var planeRenderer: PlaneRenderer

    /**
     * Points are cleared first, so a null worldPos hides the highlight. A worldPos without a
     * hitPlane updates center and matrix but still draws nothing until a plane arrives.
     */
    fun updateHighlight(hitPlane: Plane?, worldPos: Point3?, viewProjMatrix: FloatArray?) {
        synchronized(planeRenderer.lock) {
            planeRenderer.points = null
            if (worldPos != null) {
                planeRenderer.center = worldPos
                planeRenderer.viewProjMatrix = viewProjMatrix
                if (hitPlane != null) {
                    planeRenderer.points =
                        PlaneRenderer.samplePlanePoints(worldPos, hitPlane)
                }
            }
        }
    }

    /**
     * The next drawn camera frame, at the view's size, goes to onCaptured once.
     */
    fun requestCapture(onCaptured: (Bitmap) -> Unit) {
        // The size is set before the callback, because onDrawFrame reads width and height only
        // after it sees a non-null frameReadback.
        backgroundRenderer.width = viewWidth
        backgroundRenderer.height = viewHeight
        backgroundRenderer.frameReadback = onCaptured
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
        // Both helpers create GL objects, so they are built here while the GL context is current;
        // a new surface gets new ones.
        backgroundRenderer = BackgroundRenderer(context)
        planeRenderer = PlaneRenderer()
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        this.viewWidth = width
        this.viewHeight = height
        sizeCallback.invoke(width, height)
    }

    override fun onDrawFrame(gl: GL10) {
        // The callback gets this renderer and the camera texture name. It runs before frame is
        // read below, so any frame stored into backgroundRenderer.frame during the callback is
        // drawn in this same pass.
        val flag = intArrayOf(backgroundRenderer.textureId)
        frameCallback.invoke(this, flag)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        val frame = backgroundRenderer.frame
        if (frame != null) {
            // UVs are recomputed only when the display geometry changes; otherwise the last result
            // is reused.
            if (frame.hasDisplayGeometryChanged()) {
                frame.transformDisplayUvCoords(
                    backgroundRenderer.texCoordBuffer,
                    backgroundRenderer.displayTexCoordBuffer
                )
            }

            // A zero timestamp skips the quad and leaves any pending capture for a later frame.
            if (frame.timestamp != 0L) {
                // The quad is drawn without depth test or depth writes, so it leaves the cleared
                // depth buffer alone; both are restored at the end of this block.
                GLES20.glDisable(GLES20.GL_DEPTH_TEST)
                GLES20.glDepthMask(false)
                val textureId = backgroundRenderer.textureId
                val textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
                GLES20.glBindTexture(textureTarget, textureId)
                GLES20.glUseProgram(backgroundRenderer.program)

                GLES20.glVertexAttribPointer(
                    backgroundRenderer.positionAttrib,
                    3,
                    GLES20.GL_FLOAT,
                    false,
                    0,
                    backgroundRenderer.vertexBuffer
                )
                GLES20.glVertexAttribPointer(
                    backgroundRenderer.texCoordAttrib,
                    2,
                    GLES20.GL_FLOAT,
                    false,
                    0,
                    backgroundRenderer.displayTexCoordBuffer
                )

                GLES20.glEnableVertexAttribArray(backgroundRenderer.positionAttrib)
                GLES20.glEnableVertexAttribArray(backgroundRenderer.texCoordAttrib)
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

                val readback = backgroundRenderer.frameReadback
                if (readback != null) {
                    val w = backgroundRenderer.width
                    val h = backgroundRenderer.height
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
                    // Four bytes per pixel: a 1080 by 1920 view needs 8294400 bytes.
                    val buffer = ByteBuffer.allocateDirect(w * h * 4)
                    buffer.order(ByteOrder.nativeOrder())
                    GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
                    buffer.rewind()
                    val pixels = IntArray(w * h)
                    buffer.asIntBuffer().get(pixels)
                    // Swap the red and blue bytes to turn the read RGBA data into ARGB pixels.
                    for (i in pixels.indices) {
                        // On a little-endian device, R 0x11, G 0x22, B 0x33, A 0xFF read as
                        // 0xFF332211 and become 0xFF112233.
                        val a = pixels[i]
                        pixels[i] = (a and 0xff shl 16) or
                                (a shr 16 and 0xff shl 0) or
                                (a shr 8 and 0xff shl 8) or
                                (a shr 24 and 0xff shl 24)
                    }
                    val bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
                    // GL rows start at the bottom, so flip the image vertically.
                    val matrix = Matrix()
                    matrix.preScale(1f, -1f)
                    val flippedBitmap = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true
                    )
                    readback.invoke(flippedBitmap)
                    // Because this runs after the call, any capture requested from inside
                    // onCaptured is dropped.
                    backgroundRenderer.frameReadback = null
                }

                GLES20.glDisableVertexAttribArray(backgroundRenderer.positionAttrib)
                GLES20.glDisableVertexAttribArray(backgroundRenderer.texCoordAttrib)
                GLES20.glDepthMask(true)
                GLES20.glEnable(GLES20.GL_DEPTH_TEST)
            }
        }

        // If center, points or the matrix is null, the highlight is skipped for this frame.
        synchronized(planeRenderer.lock) {
            val center = planeRenderer.center ?: return@synchronized
            val points = planeRenderer.points ?: return@synchronized
            val vpMat = planeRenderer.viewProjMatrix ?: return@synchronized

            GLES20.glEnable(GLES20.GL_BLEND)
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

            GLES20.glUseProgram(planeRenderer.program)
            // Points are already in world space, so the view-projection matrix alone serves as
            // uMVPMatrix.
            GLES20.glUniformMatrix4fv(
                GLES20.glGetUniformLocation(planeRenderer.program, "uMVPMatrix"),
                1,
                false,
                vpMat,
                0
            )

            planeRenderer.positionAttrib =
                GLES20.glGetAttribLocation(planeRenderer.program, "vPosition")
            GLES20.glEnableVertexAttribArray(planeRenderer.positionAttrib)
            // A 12-byte stride is three floats per vertex, matching toFloatBuffer, which builds a
            // new direct buffer from points on every frame.
            GLES20.glVertexAttribPointer(
                planeRenderer.positionAttrib,
                3,
                GLES20.GL_FLOAT,
                false,
                12,
                points.toFloatBuffer()
            )

            planeRenderer.colorUniform =
                GLES20.glGetUniformLocation(planeRenderer.program, "vColor")
            // Start of the last fan: 60 points give starts 0, 20 and 40, so the result is 40; an
            // empty list gives -1 and nothing is drawn.
            val lastIndex = (0..points.lastIndex step 20).lastOrNull() ?: -1

            if (lastIndex >= 0) {
                // Each circle is a fan of 20 vertices, faded by its distance from the center.
                for (i in 0..lastIndex step 20) {
                    // Only the fan's first vertex is measured: 0.077 from center gives alpha 1 -
                    // 0.077 / 0.154 = 0.5.
                    val dist = sqrt(
                        ((points[i].x - center.x).pow(2).toFloat() +
                                (points[i].y - center.y).pow(2).toFloat() +
                                (points[i].z - center.z).pow(2).toFloat())
                                .toDouble()
                    ).toFloat()
                    GLES20.glUniform4fv(
                        planeRenderer.colorUniform,
                        1,
                        floatArrayOf(1f, 1f, 1f, 1f - dist / 0.15400001f),
                        0
                    )
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, i, 20)
                }
            }

            GLES20.glDisableVertexAttribArray(planeRenderer.positionAttrib)
        }
    }
}
