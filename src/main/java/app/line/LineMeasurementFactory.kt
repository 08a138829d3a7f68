/*
 * Registers line measurements under the key "line" and links the LineMeasurement model to its
 * viewable class. It also supplies factories for a controller, a scene handler and a renderer,
 * each bound to the scene it is given.
 */
package app.line

import app.measure.MeasurementEntry
import app.measure.MeasurementSource
import app.measure.AsyncRequestBase

import ui.render.LineRenderer
import ui.render.MeasurementRenderer

import com.alreno.lanberix.data.feature_ar_scene.line.LineMeasurement
import com.alreno.lanberix.data.model.scene.ArScene

object LineMeasurementFactory : MeasurementEntry {

    override val key: String = "line"

    override val measurementType: Class<LineMeasurement> = LineMeasurement::class.java

    override val viewableType: Class<LineMeasurementViewable> = LineMeasurementViewable::class.java

    /**
     * Each call builds a new controller, with a fresh touch handler and interaction that share the
     * same scene.
     */
    override fun createController(arScene: ArScene): AsyncRequestBase<*, *> {
        return LineController(
            touchHandler = LineTouchHandler(arScene),
            interaction = LineInteraction(arScene)
        )
    }

    override fun createSceneHandler(scene: ArScene): MeasurementSource<LineMeasurement> = LineSceneHandler(scene)

    override fun newState(): MeasurementRenderer<LineMeasurementViewable> = LineRenderer()
}
