package app.dialogs

import android.app.Dialog
import com.alreno.lanberix.presentation.archive.helper.MultitypeProjectSaverViewModel.Event
import app.platform.compat.UiTask

/**
 * Extracted lambda of [saveProjectCoroutine]: dismisses the dialog and runs the task once the project is saved.
 */
class SaveProjectDismissCoroutine(
    private val dialog: Dialog,
    private val task: UiTask,
) : suspend (Event) -> Unit {

    /**
     * Every Event branch has to be listed here because the when is used as an expression.
     */
    override suspend fun invoke(value: Event): Unit = when (value) {
        is Event.OnProjectSaved -> {
            // Dismiss first, so the task runs after the sheet is gone.
            dialog.dismiss()
            task.run()
        }
    }
}
