/*
 * Shows the project-saver sheet and closes it when saving finishes. The view model comes from
 * Hilt, and a LaunchedEffect collects its events. On a saved event the dialog is dismissed and
 * task runs.
 */
package app.dialogs

import android.app.Dialog
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.hilt.navigation.compose.hiltViewModel
import app.platform.compat.UiTask
import com.alreno.lanberix.presentation.archive.helper.MultitypeProjectSaverViewModel

class ProjectSaverDialogContent(
    private val task: UiTask,
    private val name: String,
    private val message: String,
    private val subtitle: String
) : Function3<Dialog, Composer?, Int, Unit> {

    override fun invoke(
        p1: Dialog,
        p2: Composer?,
        p3: Int
    ) {
        val viewModel = hiltViewModel<MultitypeProjectSaverViewModel>()

        // The constant key starts the collector once when this enters composition and keeps it
        // running across recompositions.
        LaunchedEffect(
            key1 = true,
            block = { saveProjectCoroutine(viewModel, p1, task) }
        )

        BottomSheet(
            content = rememberComposableLambda(
                291285695, true, ProjectSaverContent(viewModel, name, message, subtitle, p1)
            ),
        )
    }

}
