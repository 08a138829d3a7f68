/*
 * Draws a line measurement on a full-size canvas. Each endpoint gets a small filled dot, plus an
 * outlined ring while the measurement is active, and a 2 dp line joins the two endpoints. Before
 * drawing, the endpoints are ordered by x, so the canvas and the label always receive the leftmost
 * point first. The label is composed after the canvas, with the formatted distance and the click
 * and delete callbacks from the actions object.
 */
package ui.render

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.line.LineMeasurementViewable
import app.measurement2.MeasurementItemActions
import app.ui.showMeasurementLabel
import com.alreno.lanberix.data.model.math.Point2

class LineRenderer : MeasurementRenderer<LineMeasurementViewable> {
    /**
     * Draws a translucent black ring, 10 dp in radius and stroked 1 dp wide. It is drawn only for
     * active measurements, around the endpoint dot.
     */
    private fun DrawScope.drawEndpointHandle(center: Point2) {
        drawCircle(
            color = Color.Black.copy(alpha = 0.4f),
            radius = 10.dp.toPx(),
            center = Offset(center.x, center.y),
            style = Stroke(width = 1.dp.toPx())
        )
    }

    private fun DrawScope.drawIndicator(center: Point2, indicatorColor: Color) {
        drawCircle(
            color = indicatorColor,
            radius = 4.dp.toPx(),
            center = Offset(center.x, center.y)
        )
    }

    private fun DrawScope.drawConnection(start: Point2, end: Point2, connectionColor: Color) {
        drawLine(
            color = connectionColor,
            start = Offset(start.x, start.y),
            end = Offset(end.x, end.y),
            strokeWidth = 2.dp.toPx()
        )
    }

    @Composable
    override fun render(
        measurement: LineMeasurementViewable,
        color: Color,
        screenToWorld: MeasurementItemActions
    ) {
        val start: Point2
        val end: Point2

        // Order the endpoints from left to right.
        if (measurement.pointStart.x <= measurement.pointEnd.x) {
            start = measurement.pointStart
            end = measurement.pointEnd
        } else {
            start = measurement.pointEnd
            end = measurement.pointStart
        }

        Canvas(
            modifier = Modifier.fillMaxSize()
        ) {

            // The ring is drawn before the dot, so the dot paints over it. The connection is drawn
            // after both endpoints, so the line lies on top of them.
            for (endpoint in listOf(start, end)) {
                if (measurement.isActive) {
                    drawEndpointHandle(endpoint)
                }

                drawIndicator(endpoint, color)
            }

            drawConnection(start, end, color)

        }

        // Measurement label
        showMeasurementLabel(
            measurement.distanceFormatted,
            Pair(start, end),
            color,
            0L,
            screenToWorld.onClick,
            screenToWorld.onClickDelete
        )
    }
}
