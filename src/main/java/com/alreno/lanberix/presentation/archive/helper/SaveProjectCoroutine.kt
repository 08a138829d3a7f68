package com.alreno.lanberix.presentation.archive.helper

import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity

/**
 * Persists first, so the dialog only closes and the saved event only fires after the update has
 * completed.
 */
suspend fun MultitypeProjectSaverViewModel.saveProjectCoroutine(entity: StaticMultitypeMeasurementEntity) {
    repository.update(entity)

    state.value = getState().copy(
        isNewNameDialogVisible = false,
    )

    events.emit(MultitypeProjectSaverViewModel.Event.OnProjectSaved)
}
