package app.measurement2

import android.graphics.Bitmap
import app.measure.Identified
import com.alreno.lanberix.data.model.measurement.MeasurementUnit

/**
 * UI state of the measurement screen.
 */
data class MeasurementScreenState(
    val image: Bitmap? = null,
    val magnifiedRegionBitmap: Bitmap? = null,
    val measurements: Set<Identified> = emptySet(),
    val measurementUnit: MeasurementUnit,
    val isDeleteConfirmationDialogActive: Boolean = false,
    val isExitConfirmationDialogActive: Boolean = false,
    val hasUnsavedChanges: Boolean = false
)
