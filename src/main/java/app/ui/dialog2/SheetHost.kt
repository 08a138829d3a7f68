package app.ui.dialog2

import I0.C0_2
import W.q0_2
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import e0.d_2

/**
 * Holds the visibility state of a sheet and the compose view attached beside an image view.
 */
class SheetHost(
    activity: AppCompatActivity,
    val onShow: Runnable,
    val onDismiss: Runnable,
    val content: d_2,
) {

    var imageView: ImageView? = null

    var composeView: C0_2? = null

    val visibleState: q0_2 = ra.f_2.H(false)

    /**
     * Dismisses the sheet.
     */
    fun hide() {
        // Clearing the state first hides the content even when no image view is attached and the
        // removal is skipped.
        visibleState.setValue(false)
        // Detach the composeView from the hierarchy
        A1.a_2.k(imageView ?: return)?.removeView(composeView)
    }

}
