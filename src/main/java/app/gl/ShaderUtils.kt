/*
 * Turns GLSL source, from an asset or a string, into a compiled GL shader handle for the caller to
 * attach and link.
 */
package app.gl

import android.content.Context
import android.opengl.GLES20

/**
 * Compiles GLSL shaders; must run on a thread with a current GL context.
 */
object ShaderUtils {
    fun loadShaderFromAsset(context: Context, type: Int, path: String): Int {
        // use closes the asset stream after reading.
        val source = context.assets.open(path).bufferedReader().use { it.readText() }
        return compileShader(type, source)
    }

    fun compileShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }
}
