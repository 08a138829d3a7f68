/*
 * Builds a measurement from the view model's default tool, stores it under a random UUID, selects
 * it and refreshes the visualizations.
 */
package app.measurement2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.UUID

// Adds a new measurement and selects it.
internal class AddMeasurementAction(
    private val viewModel: MeasurementScreenViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // This is set even when there is no default tool and nothing is added.
        viewModel.adjusting = true
        val src = viewModel.defaultTool
        val ms = viewModel.measurements
        if (src != null) {
            val measurement = src.createMeasurement()
            val id = UUID.randomUUID().toString()
            viewModel.selectedMeasurementId = id
            ms[id] = measurement
        }
        viewModel.updateVisualizations()
        // The size is read after the insert, so a first measurement with no active AR editor
        // triggers onToolButtonClick in viewModelScope.
        if (ms.size == 1 && !viewModel.arSceneEditorRepository.isActive()) {
            viewModel.viewModelScope.launch {
                viewModel.onToolButtonClick()
            }
        }
    }
}
