/*
 * Routes drawing and touch calls for any stored measurement to its tool's controller for one
 * scene.
 */
package app.measure

import app.ui2.TouchAction
import com.alreno.lanberix.data.model.math.Point2
import com.alreno.lanberix.data.model.measurement.MeasurementVisualizationContext
import com.alreno.lanberix.data.model.scene.ArScene

/**
 * Dispatches a stored measurement to the controller of its tool for this scene.
 */
class MeasurementVisualizer(scene: ArScene) {
    /**
     * Controllers are built once here. Lookup uses the exact runtime class, so a subclass of a
     * registered type finds none, and if two entries share one type the later one is kept.
     */
    private val controllers: Map<Class<out Measurement>, AsyncRequestBase<*, *>> =
        MeasurementToolRegistry.entries.associate { it.measurementType to it.createController(scene) }

    /** Null for a measurement of no registered tool. */
    fun visualize(m: Measurement, context: MeasurementVisualizationContext): Identified? =
        controllers[m.javaClass]?.visualize(m, context)

    /** A measurement of no registered tool comes back unchanged. */
    fun transform(point: Point2, action: TouchAction, m: Measurement): MeasurementTransformationResult<out Measurement> =
        controllers[m.javaClass]?.transform(point, action, m) ?: MeasurementTransformationResult(m, null)
}
