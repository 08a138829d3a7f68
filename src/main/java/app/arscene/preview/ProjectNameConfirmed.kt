/*
 * Saves a new project from a name, a snapshot bitmap and a scene through the view model's
 * repository. On success it switches to the main dispatcher, emits OnProjectCreated and then
 * clears isAwaitingProjectSaving.
 */
package app.arscene.preview

import android.graphics.Bitmap
import com.alreno.lanberix.data.model.scene.ArScene
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProjectNameConfirmed(
    private val viewModel: ArScreenViewModel,
    private val projectName: String,
    private val bitmap: Bitmap,
    private val scene: ArScene
) {
    suspend fun run() {
        val projectId = viewModel.arSceneProjectRepository.createProject(projectName, bitmap, scene)

        // A null id emits nothing and leaves isAwaitingProjectSaving as it was.
        if (projectId != null) {
            withContext(Dispatchers.Main) {
                ProjectNameSaver(viewModel, projectId).save()
            }
        }
    }

    private class ProjectNameSaver(
        private val viewModel: ArScreenViewModel,
        private val projectId: String
    ) {
        suspend fun save() {
            viewModel.events.emit(ArScreenViewModel.Event.OnProjectCreated(projectId))
            viewModel.setState(viewModel.state.copy(isAwaitingProjectSaving = false))
        }
    }
}
