/*
 * Describes one measurement tool to the registry.
 */
package app.measure

import com.alreno.lanberix.data.model.scene.ArScene
import ui.render.MeasurementRenderer

/**
 * One measurement tool: its stored and drawn types, and what it makes for a scene.
 */
interface MeasurementEntry {
    /** The "name" tag its measurements carry in scene.json. */
    val key: String
    /**
     * The key that MeasurementVisualizer matches against a measurement's exact class to find this
     * tool's controller.
     */
    val measurementType: Class<out Measurement>
    val viewableType: Class<out Identified>

    /**
     * Called once per scene by MeasurementVisualizer.
     */
    fun createController(arScene: ArScene): AsyncRequestBase<*, *>

    fun createSceneHandler(scene: ArScene): MeasurementSource<out Measurement>

    fun newState(): MeasurementRenderer<*>
}
