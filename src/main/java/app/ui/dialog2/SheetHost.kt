package app.ui.dialog2

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView

/**
 * Holds the visibility state of a sheet and the compose view attached beside an image view.
 */
class SheetHost(
    activity: AppCompatActivity,
    val onShow: Runnable?,
    val onDismiss: Runnable?,
    val content: @Composable (SheetHost) -> Unit,
) {

    var imageView: ImageView? = null

    var composeView: ComposeView? = null

    val visibleState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Dismisses the sheet.
     */
    fun hide() {
        // Clearing the state first hides the content even when no image view is attached and the
        // removal is skipped.
        visibleState.value = false
        // Detach the composeView from the hierarchy
        (imageView?.parent as? ViewGroup ?: return).removeView(composeView)
    }

}
