package app.measurement2

import android.graphics.Bitmap
import app.measure.Identified
import com.alreno.lanberix.data.model.measurement.MeasurementUnit

/**
 * UI state of the measurement screen.
 */
data class MeasurementScreenState(
    val image: Bitmap?,
    val magnifiedRegionBitmap: Bitmap?,
    val measurements: Set<Identified>,
    val measurementUnit: MeasurementUnit,
    val isDeleteConfirmationDialogActive: Boolean,
    val isExitConfirmationDialogActive: Boolean,
    val hasUnsavedChanges: Boolean
)
