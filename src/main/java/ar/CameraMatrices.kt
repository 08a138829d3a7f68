/*
 * Holds the AR camera's matrices for one frame: update reads ARCore's view and projection into new
 * arrays and swaps the properties over at the end, so no property ever holds a half-filled array.
 */
package ar

import android.opengl.Matrix
import com.google.ar.core.Camera

/**
 * View, projection and their product for the last camera passed to update. Each update makes new
 * arrays, so a matrix taken earlier keeps its values.
 */
object CameraMatrices {
    const val NEAR = 0.1f
    const val FAR = 100f

    var viewMatrix = FloatArray(16)
        private set
    var projectionMatrix = FloatArray(16)
        private set
    var viewProjectionMatrix = FloatArray(16)
        private set

    fun update(camera: Camera) {
        val view = FloatArray(16)
        val projection = FloatArray(16)
        val viewProjection = FloatArray(16)
        camera.getViewMatrix(view, 0)
        camera.getProjectionMatrix(projection, 0, NEAR, FAR)
        // Projection times view, so a world point goes through view first; before any update all
        // three matrices are zero.
        Matrix.multiplyMM(viewProjection, 0, projection, 0, view, 0)
        viewMatrix = view
        projectionMatrix = projection
        viewProjectionMatrix = viewProjection
    }
}
