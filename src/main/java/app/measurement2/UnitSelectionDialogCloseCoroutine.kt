/*
 * Emits the event that asks the UI to close the unit selection dialog.
 */
package app.measurement2

import app.measurement2.MeasurementScreenViewModel.UiEvent

internal suspend fun MeasurementScreenViewModel.onUnitSelectionDialogClose() {
    uiEvents.emit(UiEvent.CloseUnitSelectionDialog)
}
