/*
 * Saves the project through the view model when invoked.
 */
package app.measurement2

internal class OnCloseAction(
    private val viewModel: MeasurementScreenViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.saveProject()
    }
}
