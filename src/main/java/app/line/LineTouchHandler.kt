/*
 * Lets a touch gesture drag one endpoint of a line measurement. Calls must come in order: ordinal
 * 0 starts a gesture, ordinal 1 repeats for each move, and ordinal 2 ends it. Between calls,
 * pointOffset keeps the last touch and offsetStart records which endpoint is being dragged.
 */
package app.line

import com.alreno.lanberix.data.feature_ar_scene.line.LineMeasurement
import com.alreno.lanberix.data.model.math.Point2
import com.alreno.lanberix.data.model.math.distanceTo
import com.alreno.lanberix.data.model.scene.ArScene

import app.measure.Measurement
import app.measure.MeasurementTransformationResult
import app.measure.TouchHandler

import app.ui2.TouchAction

class LineTouchHandler(private val arScene: ArScene) : TouchHandler {

    private var pointOffset: Point2? = null
    private var offsetStart: Boolean = false

    override fun handleTouch(
        touchPoint: Point2,
        touchAction: TouchAction,
        currentMeasurement: Measurement
    ): MeasurementTransformationResult<LineMeasurement> {
        currentMeasurement as LineMeasurement

        return when (touchAction.ordinal) {
            0 -> {
                pointOffset = touchPoint
                // The nearer endpoint is chosen, and a tie goes to the end point. For example,
                // with start (0,0), end (10,0) and a touch at (3,1), the distances are about 3.16
                // and 7.07, so start is dragged.
                offsetStart = touchPoint.distanceTo(currentMeasurement.pointStart) <
                        touchPoint.distanceTo(currentMeasurement.pointEnd)
                val attachTo =
                    if (offsetStart) currentMeasurement.pointStart
                    else currentMeasurement.pointEnd
                MeasurementTransformationResult(currentMeasurement, attachTo)
            }
            1 -> {
                // A move that comes with no started gesture returns the line unchanged.
                val offset = pointOffset
                    ?: return MeasurementTransformationResult(currentMeasurement, null)

                // Continuing the example, moving to (5,4) gives dx=2 and dy=3, so start becomes
                // (2,3). With a scene width of 100, an x of 99 plus 5 is clamped to 100.
                val dx = touchPoint.x - offset.x
                val dy = touchPoint.y - offset.y
                pointOffset = touchPoint
                val anchor =
                    if (offsetStart) currentMeasurement.pointStart else currentMeasurement.pointEnd
                val scene = arScene
                // Move the dragged end by the touch delta, kept inside the scene bounds
                val point = anchor.copy(
                    (anchor.x + dx).coerceIn(0f, scene.size.width.toFloat()),
                    (anchor.y + dy).coerceIn(0f, scene.size.height.toFloat())
                )
                val movedLine =
                    if (offsetStart) currentMeasurement.copy(pointStart = point)
                    else currentMeasurement.copy(pointEnd = point)

                MeasurementTransformationResult(movedLine, point)
            }
            2 -> {
                // Clearing the offset makes later moves do nothing until ordinal 0 starts a new
                // gesture.
                pointOffset = null
                MeasurementTransformationResult(currentMeasurement, null)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
