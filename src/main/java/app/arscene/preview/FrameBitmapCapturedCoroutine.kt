package app.arscene.preview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class FrameBitmapCapturedCoroutine(
    private val viewModel: ArScreenViewModel,
) {
    /**
     * Reads state after the suspending fetch, under the lock that the GL thread's frame updates
     * take, so neither write overwrites the other.
     */
    suspend fun run() {
        val defaultProjectName = viewModel.projectNameRepository.fetch() ?: ""
        synchronized(viewModel.stateFlow) {
        viewModel.setState(
            viewModel.state.copy(
                isSaveProjectDialogActive = true,
                defaultProjectName = defaultProjectName,
            ),
        )
        }
        // Emitted in a separate coroutine, so the dialog state is set before FrameCaptured is
        // delivered.
        viewModel.viewModelScope.launch {
            viewModel.events.emit(ArScreenViewModel.Event.FrameCaptured)
        }
    }
}
