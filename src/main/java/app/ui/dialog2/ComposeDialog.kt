package app.ui.dialog2

import A.m_2
import B0.z_2
import F1.h0_2
import I0.C0_2
import android.app.Dialog
import androidx.activity.ComponentActivity
import e0.d_2

/**
 * Dialog wrapper that hosts Compose content.
 */
class ComposeDialog(
    activity: ComponentActivity,
    val onShow: Runnable? = null,
    val onDismiss: Runnable?,
    content: d_2,
) : Dialog(activity) {

    init {
        // The view gets the activity's lifecycle, view model store and saved state owners, which
        // Compose needs because a dialog window does not inherit them.
        val composeView = C0_2(activity).also {
            h0_2.O(it, activity)
            m_2.E(it, activity)
            z_2.J(it, activity)
            val dialogContent = DialogContent(content, this)
            it.setContent(d_2(-316704666, dialogContent, true))
        }
        setContentView(composeView)

        // Show and dismiss are forwarded through listeners so onShow and onDismiss run on the
        // dialog's own events.
        setOnShowListener(ComposeDialogShowListener(this))
        setOnDismissListener(ComposeDialogDismissListener(this))
    }

}
