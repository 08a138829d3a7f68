/*
 * Pairs a tool's touch handler with its drawing function, so callers holding only the base
 * Measurement type can reach both.
 */
package app.measure

import app.ui2.TouchAction
import com.alreno.lanberix.data.model.math.Point2
import com.alreno.lanberix.data.model.measurement.MeasurementVisualizationContext

/**
 * A tool's controller for one scene: touches go to its touch handler, drawing data comes from its
 * interaction.
 */
abstract class AsyncRequestBase<M : Measurement, V : Identified>(
    private val touchHandler: TouchHandler,
    private val interaction: (M, MeasurementVisualizationContext) -> V,
) {
    /**
     * The cast to M is unchecked, so callers must pass this tool's measurement type.
     * MeasurementVisualizer ensures this by keying controllers on the exact class.
     */
    @Suppress("UNCHECKED_CAST")
    fun visualize(measurement: Measurement, context: MeasurementVisualizationContext): V =
        interaction(measurement as M, context)

    fun transform(
        point: Point2,
        action: TouchAction,
        measurement: Measurement,
    ): MeasurementTransformationResult<out Measurement> =
        touchHandler.handleTouch(point, action, measurement)
}
