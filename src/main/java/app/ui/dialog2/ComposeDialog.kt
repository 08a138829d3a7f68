/*
 * Wraps a Compose lambda in a platform Dialog whose init builds a ComposeView that renders the
 * content with this dialog as its argument, and forwards show and dismiss events to the optional
 * runnables.
 */
package app.ui.dialog2

import android.app.Dialog
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Dialog wrapper that hosts Compose content.
 */
class ComposeDialog(
    activity: ComponentActivity,
    val onShow: Runnable? = null,
    val onDismiss: Runnable? = null,
    content: @Composable (Dialog) -> Unit,
) : Dialog(activity) {

    init {
        val composeView = ComposeView(activity).also {
            // A dialog's views live in their own window, so these owners must be set from the
            // activity or Compose finds no lifecycle owner there.
            it.setViewTreeLifecycleOwner(activity)
            it.setViewTreeViewModelStoreOwner(activity)
            it.setViewTreeSavedStateRegistryOwner(activity)
            it.setContent { content(this) }
        }
        setContentView(composeView)
        setOnShowListener { onShow?.run() }
        setOnDismissListener { onDismiss?.run() }
    }
}
