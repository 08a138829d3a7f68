/*
 * Suspending emit of NewProjectCancelled on the view model's events.
 */
package app.arscene.preview

internal class NewProjectCancelledCoroutine(
    private val viewModel: ArScreenViewModel,
) {
    suspend fun run() {
        viewModel.events.emit(ArScreenViewModel.Event.NewProjectCancelled)
    }
}
