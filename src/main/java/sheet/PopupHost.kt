/*
 * Ties a SheetHost's lifetime to composition. Entering composition marks the host visible and runs
 * onShow. The popup is drawn only while visibleState is true.
 */
package sheet

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.ui.dialog2.SheetHost

/**
 * Shows the host's content in a popup at the image view's position while the host is visible.
 * onShow runs when the popup first shows, onDismiss when it leaves; a tap outside hides it.
 */
@Composable
fun PopupHost(composeView: ComposeView, imageView: ImageView, host: SheetHost) {
    DisposableEffect(host) {
        host.visibleState.value = true
        host.onShow?.run()
        // Runs only when this composable leaves composition or receives a different host. It does
        // not run when hide() turns visibleState false.
        onDispose { host.onDismiss?.run() }
    }
    if (host.visibleState.value) {
        // Focusable lets an outside tap or Back reach onDismissRequest. The view's x and y, in
        // pixels, are truncated to whole numbers for the offset.
        Popup(
            offset = IntOffset(imageView.x.toInt(), imageView.y.toInt()),
            onDismissRequest = { host.hide() },
            properties = PopupProperties(focusable = true),
        ) {
            host.content(host)
        }
    }
}
