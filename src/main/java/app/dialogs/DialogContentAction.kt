package app.dialogs

import android.app.Dialog
import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme

/**
 * Wraps an action as a composable content callable that applies the app theme.
 */
class DialogContentAction(val action: Runnable) {
    @Composable
    operator fun invoke(dialog: Dialog) {
        AppTheme {
            DialogActionContent(dialog, action)
        }
    }
}
