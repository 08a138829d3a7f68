package app.measurement2

// Asks for confirmation before leaving when there are adjustments, otherwise leaves the screen.
internal class OnBackPressedAction(
    private val viewModel: MeasurementScreenViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // Unsaved adjustments lead to a confirmation dialog instead of leaving immediately.
        if (viewModel.adjusting) {
            viewModel.setState(
                viewModel.currentState.copy(
                    isExitConfirmationDialogActive = true
                )
            )
        } else {
            viewModel.exitScreen()
        }
    }
}
