package app.arscene.preview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class FrameBitmapCapturedCoroutine(
    private val viewModel: ArScreenViewModel,
) {
    /**
     * Reads state before the suspending fetch, so changes made during the fetch are overwritten by
     * this copy.
     */
    suspend fun run() {
        val state = viewModel.state
        val defaultProjectName = viewModel.projectNameRepository.fetch() ?: ""
        viewModel.setState(
            state.copy(
                isSaveProjectDialogActive = true,
                defaultProjectName = defaultProjectName,
            ),
        )
        // Emitted in a separate coroutine, so the dialog state is set before FrameCaptured is
        // delivered.
        viewModel.viewModelScope.launch {
            viewModel.events.emit(ArScreenViewModel.Event.FrameCaptured)
        }
    }
}
