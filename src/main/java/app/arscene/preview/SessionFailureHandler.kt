/*
 * Emits the view model's FrameCaptured event when run, nothing else.
 */
package app.arscene.preview

internal class SessionFailureHandler(private val viewModel: ArScreenViewModel) {
    suspend fun run() {
        viewModel.events.emit(ArScreenViewModel.Event.FrameCaptured)
    }
}
