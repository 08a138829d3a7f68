/*
 * Builds the reset-all-changes confirmation as a composable with upper-cased reset and cancel
 * labels. Both buttons dismiss the dialog first. Reset then runs presenter, and cancel runs
 * onConfirm when it is not null.
 */
package app.dialogs

import android.app.Dialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alreno.lanberix.R

class DialogActionContent(
    private val dialog: Dialog,
    private val presenter: Runnable,
    private val onConfirm: java.lang.Runnable?
) {

    @Composable
    operator fun invoke() {
        // run only groups the body and adds no scope or behavior of its own.
        run {
            val title: String = stringResource(id = R.string.reset_all_changes_title)
            val positiveAction: String = stringResource(R.string.action_reset).uppercase()
            val negativeAction: String = stringResource(R.string.action_cancel).uppercase()
            val onAction: () -> Unit = {
                dialog.dismiss()
                presenter.run()
            }
            // A null onConfirm makes cancel a plain dismissal with no further callback.
            val onNegativeAction: () -> Unit = {
                dialog.dismiss()
                onConfirm?.run()
            }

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
