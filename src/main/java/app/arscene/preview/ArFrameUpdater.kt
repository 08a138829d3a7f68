/*
 * Runs one AR frame step when invoked with a renderer and the camera texture names: it checks the
 * shared enabled flag and session holder, advances the session, passes the camera, all tracked
 * planes and the current touch offset to the view model, then gives the frame and the model's
 * selected plane and point to the renderer. The Ref holders are mutable cells shared with other
 * code. Any throwable clears the enabled flag, tells the view model, and posts the error display
 * to the main dispatcher.
 */
package app.arscene.preview

import android.content.Context

import androidx.compose.ui.geometry.Offset

import camera.CameraMatrices

import com.google.ar.core.Plane
import com.google.ar.core.Session

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArFrameUpdater(
    private val isArEnabled: Ref.BooleanRef,
    private val sessionHolder: Ref.ObjectRef<Session?>,
    private val cameraTexturesSet: Ref.BooleanRef,
    private val sceneUpdater: ArScreenViewModel,
    private val offsetX: Ref.FloatRef,
    private val offsetY: Ref.FloatRef,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onSessionFailed: () -> Unit,
) : (ArSceneRenderer, IntArray) -> Unit {

    override fun invoke(
        renderer: ArSceneRenderer,
        textures: IntArray,
    ) {
        // The catch block below clears this flag, so after one failure every later call returns
        // here without touching the session.
        if (!isArEnabled.element) return

        sessionHolder.element?.let { session ->
            if (!cameraTexturesSet.element) {
                // Texture names are registered only on the first call that finds a session; the
                // shared flag then makes later frames skip this.
                session.setCameraTextureNames(textures)
                cameraTexturesSet.element = true
            }

            try {
                val frame = session.update()

                // Update the scene logic
                sceneUpdater.onFrameUpdate(
                    frame.camera,
                    session.getAllTrackables(Plane::class.java).toList(),
                    Offset(offsetX.element, offsetY.element),
                )

                // The background renderer draws the same frame the scene logic was just updated
                // from.
                renderer.backgroundRenderer.frame = frame

                val plane = sceneUpdater.state.selectedPlane
                val point = sceneUpdater.state.selectedPoint
                // The matrices are refreshed from this frame's camera before combined is read, so
                // the selection is drawn with the current view.
                CameraMatrices.update(frame.camera)
                renderer.updateSelection(plane, point, CameraMatrices.combined)
            } catch (e: Throwable) {
                isArEnabled.element = false

                sceneUpdater.onSessionError()
                // Showing the error is posted to the main dispatcher instead of being run inline
                // from this call.
                scope.launch(Dispatchers.Main) {
                    showSessionError(context, onSessionFailed)
                }
            }
        }
    }
}
