/*
 * Supplies new line measurements for a scene.
 */
package app.line

import app.measure.MeasurementSource
import com.alreno.lanberix.data.feature_ar_scene.line.LineMeasurement
import com.alreno.lanberix.data.model.math.Point2
import com.alreno.lanberix.data.model.scene.ArScene

/**
 * New lines start horizontal across the middle of the photo, over 40% of its width.
 */
class LineSceneHandler(private val scene: ArScene) : MeasurementSource<LineMeasurement> {
    override fun createMeasurement(): LineMeasurement {
        // On a 1000×800 photo the line runs from (300, 400) to (700, 400), in the same scene.size
        // units that LineInteraction divides by.
        val w = scene.size.width
        val h = scene.size.height
        return LineMeasurement(
            pointStart = Point2(w * 0.3f, h / 2f),
            pointEnd = Point2(w * 0.7f, h / 2f),
        )
    }
}
