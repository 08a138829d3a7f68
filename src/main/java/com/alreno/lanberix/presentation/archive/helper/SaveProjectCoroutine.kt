package com.alreno.lanberix.presentation.archive.helper

import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity

/**
 * Persists first, so the dialog only closes and the saved event only fires after the new row has
 * been inserted.
 */
suspend fun MultitypeProjectSaverViewModel.saveProjectCoroutine(entity: StaticMultitypeMeasurementEntity) {
    staticMultitypeMeasurementDao.insert(entity)

    state.value = getState().copy(
        isNewNameDialogVisible = false,
    )

    events.emit(MultitypeProjectSaverViewModel.Event.OnProjectSaved)
}
