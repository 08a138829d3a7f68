/*
 * A generic composable contract: each implementation draws a measurement of type T in the given
 * colour.
 */
package ui.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.measurement2.MeasurementItemActions

/**
 * Draws one kind of displayed measurement over the photo.
 */
interface MeasurementRenderer<T> {
    @Composable
    fun render(measurement: T, color: Color, screenToWorld: MeasurementItemActions)
}
