package app.ui

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.host.ContextHolder

/**
 * An Android view hosted inside a Compose screen, aligned to the bottom end of the enclosing box.
 */
@Composable
fun BoxScope.HostView(visible: Boolean) {
    val appContext = LocalContext.current
    // The view is created once and reused across recompositions, so the factory always returns the
    // same instance.
    val holder = remember { ContextHolder(appContext) }
    // Keyed on visible, so this reruns whenever visible changes and keeps the view's visibility
    // in step.
    LaunchedEffect(visible) {
        holder.visibility = if (visible) View.VISIBLE else View.GONE
    }
    Box(modifier = Modifier.align(Alignment.BottomEnd)) {
        AndroidView(
            factory = { holder }
        )
    }
}
