/*
 * Sends each Identified measurement to a renderer chosen by its exact runtime class. The map is
 * built once per registry from MeasurementToolRegistry entries. It pairs each tool's viewableType
 * with its newState() result, cast unchecked to a renderer. A subclass of a registered type, or
 * any unmatched class, finds no renderer and draws nothing.
 */
package ui.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.measure.Identified
import app.measure.MeasurementToolRegistry
import app.measurement2.MeasurementItemActions
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MeasurementRendererRegistry : MeasurementRenderer<Identified> {
    private val renderers: Map<Class<out Identified>, MeasurementRenderer<Identified>> =
        MeasurementToolRegistry.entries.associate { tool ->
            @Suppress("UNCHECKED_CAST")
            tool.viewableType to (tool.newState() as MeasurementRenderer<Identified>)
        }

    @Composable
    override fun render(
        measurement: Identified,
        color: Color,
        screenToWorld: MeasurementItemActions
    ) {
        var selectedRenderer: MeasurementRenderer<Identified>? = null

        try {
            selectedRenderer = renderers[measurement::class.java]

        } catch (e: Exception) {
            // An exception thrown during the lookup is recorded to Crashlytics and leaves the
            // renderer null, so nothing is drawn.
            FirebaseCrashlytics.getInstance()
                .recordException(e)
        }
        selectedRenderer?.let { renderer ->
            renderer.render(measurement, color, screenToWorld)
        }
    }
}
