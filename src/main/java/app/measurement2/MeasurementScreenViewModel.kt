/*
 * Holds the measurement screen's Compose state and turns user actions into state changes and
 * one-off UiEvents. Measurements live in a map keyed by string ids. The selection, the adjusting
 * flag and the unit feed updateVisualizations, which rebuilds the drawn set through the visualizer
 * that loadProject creates. Saving writes the map's values into the project on viewModelScope, and
 * no save happens once exitScreen has run.
 */
package app.measurement2

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arscene.storage.ArSceneProjectRepository
import app.arscene.storage.Lifecycle
import app.bitmap.BitmapRepository
import app.measure.Identified
import app.measure.Measurement
import app.measure.MeasurementSource
import app.measure.MeasurementVisualizer
import app.storage.MeasurementPreferencesRepository
import com.alreno.lanberix.data.model.measurement.MeasurementUnit
import com.alreno.lanberix.data.model.measurement.MeasurementVisualizationContext
import com.alreno.lanberix.data.model.scene.ArSceneMeasurementProject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MeasurementScreenViewModel(
    internal val arSceneProjectRepository: ArSceneProjectRepository,
    internal val bitmapRepository: BitmapRepository,
    internal val measurementPreferencesRepository: MeasurementPreferencesRepository,
    internal val arSceneEditorRepository: Lifecycle,
) : ViewModel() {

    /**
     * Backed by Compose state, so composables that read currentState recompose after each
     * setState.
     */
    private val state = mutableStateOf(
        MeasurementScreenState(
            measurementUnit = measurementPreferencesRepository.getMeasurementUnit(),
        )
    )

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the event, and an
     * event emitted with no collector is lost.
     */
    val uiEvents = MutableSharedFlow<UiEvent>()

    internal var project: ArSceneMeasurementProject? = null

    val currentState: MeasurementScreenState
        get() = state.value

    /**
     * Keys are the ids that loadProject generates. Only the values reach the project on save.
     */
    val measurements = mutableMapOf<String, Measurement>()
    internal var photoBitmap: Bitmap? = null
    internal var visualizer: MeasurementVisualizer? = null
    internal var unit: MeasurementUnit = measurementPreferencesRepository.getMeasurementUnit()
    internal var defaultTool: MeasurementSource<out Measurement>? = null

    init {
        setState(
            currentState.copy(
                measurementUnit = unit,
            )
        )
    }

    internal var selectedMeasurementId: String? = null

    internal var adjusting = false
    private var exiting = false

    internal fun updateVisualizations() {
        val v = visualizer ?: return
        val s = currentState

        // Measurements for which the visualizer returns null are dropped. Active is decided by
        // comparing values, so a measurement equal to the selected one is marked active too.
        val visualizations = measurements.mapNotNull { (id, measurement) ->
            v.visualize(
                m = measurement,
                context = MeasurementVisualizationContext(
                    associatedId = id,
                    isActiveMeasurement = measurement == selectedMeasurementId?.let { measurements[it] },
                    unit = unit,
                )
            )
        }

        setState(
            s.copy(
                measurements = visualizations.toSet(),
                hasUnsavedChanges = adjusting,
            )
        )
    }

    internal var pendingKey: String? = null

    fun saveProject() {
        // Does nothing after exitScreen, or when no adjustment is in progress.
        if (!exiting && adjusting) {
            // Clearing the selection first means the refresh below draws no measurement as active.
            selectedMeasurementId = null

            updateVisualizations()

            adjusting = false

            // Needed because updateVisualizations ran while adjusting was still true and set
            // hasUnsavedChanges to true.
            setState(
                currentState.copy(
                    hasUnsavedChanges = false,
                )
            )

            val p = project?.copy(
                measurements = measurements.values.toList()
            )

            project = p

            // With no loaded project nothing is written, though the flags above are already
            // cleared.
            p?.let {
                viewModelScope.launch {
                    arSceneProjectRepository.saveProject(it)
                    uiEvents.emit(UiEvent.ProjectSaved(it.projectName))
                }
            }
        }
    }

    fun exitScreen() {
        viewModelScope.launch {
            uiEvents.emit(UiEvent.ExitScreen)
        }
        // Set without waiting for the launched emit, so a saveProject call right after this is
        // already blocked.
        exiting = true

        setState(
            currentState.copy(
                isExitConfirmationDialogActive = false,
            )
        )
    }

    fun onExitButtonClick() = OnBackPressedAction(this)()

    fun onSaveProjectButtonClick() = OnCloseAction(this)()

    /**
     * Selects the tapped measurement, so touches move it.
     */
    fun onMeasurementClick(item: Identified) {
        selectedMeasurementId = item.id
        updateVisualizations()
    }

    /**
     * Keeps the measurement to delete and asks for confirmation.
     */
    fun onMeasurementDelete(item: Identified) {
        // Only the id is remembered here, and the measurement stays in the map.
        pendingKey = item.id
        setState(currentState.copy(isDeleteConfirmationDialogActive = true))
    }

    /**
     * Replaces the whole state, so callers copy currentState to keep the fields they do not
     * change.
     */
    internal fun setState(value: MeasurementScreenState) {
        state.value = value
    }

    sealed class UiEvent {
        data object OpenUnitSelectionDialog : UiEvent()
        data object CloseUnitSelectionDialog : UiEvent()

        data object OpenMeasurementAdjustmentDialog : UiEvent()
        data object CloseMeasurementAdjustmentDialog : UiEvent()

        class ProjectSaved(val projectName: String) : UiEvent()
        data object ExitScreen : UiEvent()
    }

    companion object
}
