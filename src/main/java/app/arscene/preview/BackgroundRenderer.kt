/*
 * Holds the GL state for drawing the camera image as a full-screen quad: an external OES texture,
 * a program built from two shader assets, and three direct float buffers for positions, base
 * texture coordinates and display-adjusted texture coordinates. ArSceneRenderer builds it while
 * the GL context is current, fills displayTexCoordBuffer from the current Frame and draws with
 * these fields. It also uses width, height and frameReadback as the one-shot capture request.
 */
package app.arscene.preview

import android.content.Context
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.graphics.Bitmap
import app.gl.ShaderUtils
import com.google.ar.core.Frame
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Renders the AR camera frame texture onto the background.
 */
class BackgroundRenderer(private val context: Context) {
    val vertexBuffer: FloatBuffer
    val texCoordBuffer: FloatBuffer
    val displayTexCoordBuffer: FloatBuffer
    val program: Int
    val positionAttrib: Int
    val texCoordAttrib: Int

    /**
     * Name of the texture the camera image is drawn from; set once in init.
     */
    var textureId: Int = -1
        private set

    var frame: Frame? = null
    var width: Int = 0
    var height: Int = 0
    var frameReadback: ((Bitmap) -> Unit)? = null

    companion object {
        /**
         * Clip-space corners in strip order: bottom-left, top-left, bottom-right, top-right.
         */
        val QUAD_VERTICES = floatArrayOf(
            -1f, -1.0f, 0.0f,
            -1f, +1.0f, 0.0f,
            +1f, -1.0f, 0.0f,
            +1f, +1.0f, 0.0f
        )

        /**
         * One UV pair per vertex above; v runs opposite to y, so the bottom-left vertex takes (0,
         * 1).
         */
        val QUAD_TEX_COORDS = floatArrayOf(
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f
        )
    }

    init {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        
        // Camera images use the external OES target; edges are clamped and filtering is
        // nearest-neighbor.
        val textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
        GLES20.glBindTexture(textureTarget, textureId)
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)

        val bb = ByteBuffer.allocateDirect(QUAD_VERTICES.size * 4)
        bb.order(ByteOrder.nativeOrder())
        vertexBuffer = bb.asFloatBuffer()
        vertexBuffer.put(QUAD_VERTICES)
        vertexBuffer.position(0)

        val tb = ByteBuffer.allocateDirect(QUAD_TEX_COORDS.size * 4)
        tb.order(ByteOrder.nativeOrder())
        texCoordBuffer = tb.asFloatBuffer()
        texCoordBuffer.put(QUAD_TEX_COORDS)
        texCoordBuffer.position(0)

        // Left empty here; its contents come only from transformDisplayUvCoords in
        // ArSceneRenderer.
        val dtb = ByteBuffer.allocateDirect(QUAD_TEX_COORDS.size * 4)
        dtb.order(ByteOrder.nativeOrder())
        displayTexCoordBuffer = dtb.asFloatBuffer()

        val vertexShader = ShaderUtils.loadShaderFromAsset(context, GLES20.GL_VERTEX_SHADER, "shaders/camera_preview.vert")
        val fragmentShader = ShaderUtils.loadShaderFromAsset(context, GLES20.GL_FRAGMENT_SHADER, "shaders/camera_preview.frag")

        program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        GLES20.glUseProgram(program)

        // These attribute names must exist in the shader assets; a missing one gives -1.
        positionAttrib = GLES20.glGetAttribLocation(program, "a_Position")
        texCoordAttrib = GLES20.glGetAttribLocation(program, "a_TexCoord")
    }
}
