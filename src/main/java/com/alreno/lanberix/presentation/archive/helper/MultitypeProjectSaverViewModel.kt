/*
 * Keeps Compose state and an event flow for saving a measurement project. On creation it fetches a
 * default name from the injected QueryRunner, then marks the state loaded with the name dialog
 * visible. saveProject builds an entity stamped with the current date and passes it to
 * saveProjectCoroutine inside viewModelScope.
 */
package com.alreno.lanberix.presentation.archive.helper

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.MeasurementDao
import app.storage.MultitypeProjectSaverState
import app.storage.QueryRunner
import app.util.formatDate
import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MultitypeProjectSaverViewModel @Inject constructor(
    internal val staticMultitypeMeasurementDao: MeasurementDao,
    private val projectNameRepository: QueryRunner
) : ViewModel() {

    /**
     * Backed by mutableStateOf, so composables that read it recompose each time a new copy is
     * assigned.
     */
    internal val state = mutableStateOf(MultitypeProjectSaverState())
    /**
     * Has no replay and no buffer: an event emitted while nothing collects is lost.
     */
    val events = MutableSharedFlow<Event>()

    init {
        // The default name loads once per ViewModel. Until it arrives, isLoaded stays false and
        // the name dialog stays hidden.
        viewModelScope.launch {
            val projectName = projectNameRepository.fetch()
            // getState() is read only after fetch returns, so changes made in the meantime carry
            // into the copy; a null name becomes an empty default.
            state.value = getState().copy(
                isLoaded = true,
                isNewNameDialogVisible = true,
                defaultName = projectName.orEmpty()
            )
        }
    }


    fun getState(): MultitypeProjectSaverState = state.value

    fun saveProject(
        projectName: String,
        projectType: Int,
        projectSubtitle: String,
        projectJson: String,
        imagePath: String?
    ) {
        // Taken on the calling thread before the coroutine starts, so it records when saveProject
        // was called.
        val now: String = formatDate(Date())
        val measurement = StaticMultitypeMeasurementEntity(
            name = projectName,
            date = now,
            projectSubtitle = projectSubtitle,
            projectType = projectType,
            imagePath = imagePath,
            json = projectJson
        )

        // Tied to viewModelScope, so the save is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            saveProjectCoroutine(measurement)
        }
    }

    sealed class Event {
        data object OnProjectSaved : Event()
    }
}
