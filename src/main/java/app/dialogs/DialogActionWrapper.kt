/*
 * Wraps DialogActionContent in a BottomSheet and builds a fresh content instance for the dialog on
 * each composition.
 */
package app.dialogs

import android.app.Dialog
import androidx.compose.runtime.Composable

class DialogActionWrapper(
    private val presenter: Runnable,
    private val onConfirm: java.lang.Runnable?,
) {
    @Composable
    operator fun invoke(
        p1: android.app.Dialog,
    ) = BottomSheet(
        content = { DialogActionContent(p1, presenter, onConfirm)() },
    )
}
