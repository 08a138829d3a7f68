/*
 * Starts the editor screen by loading the given project into the view model.
 */
package app.measurement2

/**
 * Opens the editor on the project with this id.
 */
internal suspend fun initializeScreen(viewModel: MeasurementScreenViewModel, projectId: String) {
    viewModel.loadProject(projectId)
}
