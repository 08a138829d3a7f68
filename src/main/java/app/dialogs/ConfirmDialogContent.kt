/*
 * Renders the reset-edits confirmation sheet as a composable function that takes a Composer and
 * change flags. Confirming dismisses the dialog and then runs the presenter, while cancelling only
 * dismisses it.
 */
package app.dialogs

import android.app.Dialog
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alreno.lanberix.R
import com.alreno.lanberix.presentation.static_tools.photo_ruler.ResetEditsPresenter

class ConfirmDialogContent(
    private val dialog: Dialog,
    private val presenter: ResetEditsPresenter
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        // When the low two change bits equal 0b10 and the composer reports it may skip, the
        // previous output is kept and nothing below runs.
        if ((p2 and 0b11) == 0b10 && p1!!.skipping) {
            p1.skipToGroupEnd()
        } else {
            val title: String = stringResource(id = R.string.dialog_reset_edits_try_it_message)
            val positiveAction: String = stringResource(R.string.action_reset).uppercase()
            val negativeAction: String = stringResource(R.string.action_cancel).uppercase()
            // The dialog is dismissed first, so it is already gone when the presenter's reset
            // runs.
            val onAction: () -> Unit = {
                dialog.dismiss()
                presenter.run()
            }
            val onNegativeAction: () -> Unit = { dialog.dismiss() }

            ConfirmationSheet(
                title = title,
                titleFontSize = 24.sp,
                titleLineHeight = 32.sp,
                titleFontWeight = FontWeight.Bold,
                onPositiveClick = onAction,
                onNegativeClick = onNegativeAction,
                positiveText = positiveAction,
                negativeText = negativeAction,
            )
        }
    }
}
