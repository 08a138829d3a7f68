/*
 * The touch half of a measurement tool, called on each touch step with the base Measurement type.
 */
package app.measure

import app.ui2.TouchAction
import com.alreno.lanberix.data.model.math.Point2

/**
 * Turns one touch step on a measurement into the changed measurement.
 */
interface TouchHandler {
    fun handleTouch(
        touchPoint: Point2,
        touchAction: TouchAction,
        currentMeasurement: Measurement,
    ): MeasurementTransformationResult<out Measurement>
}
