/*
 * Lays out the AR screen as layers in one full-size Box: the caller's GL surface view at the
 * bottom, a close button at the top start, then either a placeholder while loading or the
 * mode-specific controls, and finally the project name dialog. Later children of the Box draw
 * above earlier ones.
 */
package app.arscene.preview

import android.opengl.GLSurfaceView

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import common.insetPadding

import app.ui.buttons.IconButton
import app.album.ui.PlaceholderImage

import utils.prepareActivity

/** Surface wrapper for a GLSurfaceView with minimal Compose controls. */
@Composable
fun ArSurfaceContent(
    glSurfaceView: GLSurfaceView,
    onDispose: () -> Unit,
    arState: ArScreenViewModel,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        val activity = LocalActivity.current
        if (activity != null) {
            // Activity setup runs only when a hosting activity is present.
            prepareActivity(activity)
        }

        // The factory returns the caller's existing view instead of building one, so the caller
        // owns the view's lifetime.
        AndroidView(factory = { glSurfaceView }, modifier = Modifier.fillMaxSize())

        // Placed after the surface so it stacks above it; system insets are applied before the
        // extra 16 dp start padding.
        IconButton(
            onDispose,
            Modifier.align(Alignment.TopStart).insetPadding().padding(start = 16.dp),
        )

        // Control Layer
        if (!arState.state.isLoading) {
            if (arState.state.isCaptureMode) CaptureControls(arState) else PreviewOverlay()
        } else
            PlaceholderImage.SpacerRow(
                0L,
                0L,
            )

        // Composed on every pass regardless of loading or mode.
        ProjectNameDialog(arState)
    }
}
