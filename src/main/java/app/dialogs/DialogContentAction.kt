package app.dialogs

import android.app.Dialog
import androidx.compose.runtime.Composable
import app.common.DialogAction
import app.ui.theme.AppTheme

/**
 * Wraps a DialogAction as a composable content callable that applies the app theme.
 */
class DialogContentAction(val action: DialogAction) {
    @Composable
    operator fun invoke(dialog: Dialog) {
        AppTheme {
            DialogActionContent(dialog, action)
        }
    }
}
