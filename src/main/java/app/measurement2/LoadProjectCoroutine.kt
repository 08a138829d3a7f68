/*
 * Loads a saved project into the view model by filling its measurement map and photo, then builds
 * the visualizer and default tool from the project's scene and redraws. If no project is found for
 * the id, nothing changes.
 */
package app.measurement2

import app.measure.MeasurementToolRegistry
import app.measure.MeasurementVisualizer
import java.util.UUID

internal suspend fun MeasurementScreenViewModel.loadProject(projectId: String) {
    arSceneProjectRepository.loadProjectById(projectId)
        ?.also {
            project = it

            // Every loaded measurement is keyed by a freshly generated random id.
            measurements
                .putAll(
                    it.measurements
                        .map { it to UUID.randomUUID().toString() }
                        .associate { it.second to it.first }
                )

            photoBitmap = bitmapRepository.loadBitmap(it.photoPath)

            setState(
                currentState.copy(
                    image = photoBitmap,
                )
            )

            it.scene.let { s ->
                visualizer = MeasurementVisualizer(s)

                defaultTool = MeasurementToolRegistry
                    .entries
                    .map { t -> t.createSceneHandler(s) }
                    .first()

                // Must come after the visualizer is assigned, because updateVisualizations returns
                // early while it is null.
                updateVisualizations()
            }
        }
}
