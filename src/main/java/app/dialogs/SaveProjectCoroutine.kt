/*
 * Collects view model events until cancelled, and collectLatest cancels the handling of an event
 * when a newer one arrives.
 */
package app.dialogs

import android.app.Dialog
import com.alreno.lanberix.presentation.archive.helper.MultitypeProjectSaverViewModel
import app.platform.compat.UiTask
import kotlinx.coroutines.flow.collectLatest

suspend fun saveProjectCoroutine(
    viewModel: MultitypeProjectSaverViewModel,
    dialog: Dialog,
    task: UiTask,
) = viewModel.events.collectLatest(SaveProjectDismissCoroutine(dialog, task))
