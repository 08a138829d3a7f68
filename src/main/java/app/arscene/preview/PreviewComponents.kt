/*
 * Small Compose pieces for the AR preview screen. They are a lifecycle bridge, a dialog for naming
 * a project, and three BoxScope overlays that place themselves inside the caller's Box.
 */
package app.arscene.preview

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui2.DisposableLifecycleEffect
import com.alreno.lanberix.R

/**
 * Runs the callbacks on the lifecycle events of the screen's owner while it is composed.
 */
@Composable
fun LifecycleCallbacks(
    onCreate: () -> Unit,
    onResume: () -> Unit,
    onPause: () -> Unit,
    onDestroy: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner disposes the old observer and registers a fresh one. The
    // callbacks are captured when the effect starts, so new lambdas passed on recomposition are
    // ignored until the owner changes.
    DisposableEffect(lifecycleOwner) {
        // The two empty lambdas fill the event slots this screen does not use. The built effect is
        // applied to this scope to produce the DisposableEffect's onDispose result.
        DisposableLifecycleEffect(lifecycleOwner, onCreate, {}, onResume, onPause, {}, onDestroy)(this)
    }
}

/**
 * Asks for the new project's name, starting from the suggested one.
 */
@Composable
fun NewProjectDialog(name: String, onConfirm: (String) -> Unit, onCancel: () -> Unit) {
    // Keyed on name, so a new suggestion resets the text, while other recompositions keep the
    // user's edits.
    val text = remember(name) { mutableStateOf(name) }
    // Confirm sends the text exactly as typed, even when empty; dismissing outside the dialog
    // counts as a cancel.
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(stringResource(R.string.ar_new_project_title)) },
        text = {
            OutlinedTextField(
                value = text.value,
                onValueChange = { text.value = it },
                singleLine = true,
                modifier = Modifier.testTag("new_project_name"),
            )
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(text.value) }) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
        },
    )
}

/**
 * Draws a 2 dp white border at 60% opacity, inset 24 dp from every edge of the parent Box.
 */
@Composable
fun BoxScope.ScreenFrame() {
    androidx.compose.foundation.layout.Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
            .border(2.dp, Color.White.copy(alpha = 0.6f))
    )
}

@Composable
fun BoxScope.PlaneSearchHint(visible: Boolean) {
    // When hidden nothing is composed, so the hint takes no space.
    if (visible) {
        Text(
            text = stringResource(R.string.ar_plane_search_hint),
            color = Color.White,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 48.dp, start = 24.dp, end = 24.dp),
        )
    }
}

@Composable
fun BoxScope.LoadingIndicator() {
    // Placed at the bottom centre, 32 dp above the parent's edge.
    CircularProgressIndicator(
        color = Color.White,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = 32.dp),
    )
}
