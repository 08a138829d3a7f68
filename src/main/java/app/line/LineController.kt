package app.line

import app.measure.AsyncRequestBase
import com.alreno.lanberix.data.feature_ar_scene.line.LineMeasurement

/**
 * The line tool's controller for one scene.
 */
class LineController(
    touchHandler: LineTouchHandler,
    interaction: LineInteraction,
) : AsyncRequestBase<LineMeasurement, LineMeasurementViewable>(touchHandler, interaction)
