/*
 * Draws a button's two concentric circles: a stroked ring, then a filled halo in the same colour
 * at 30% alpha. Being a function over DrawScope, it is passed straight to a Canvas as onDraw.
 */
package app.ui.buttons

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

@Stable
internal class CanvasCircleDrawer(
    private val fillColor: Color,
    private val circleCenter: Offset,
    private val outerRadius: Float,
    private val strokeWidth: Float,
    private val haloRadius: Float
) : (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit {

    /**
     * Radii and stroke width arrive as plain dp values and become pixels here, while circleCenter
     * is already in pixels.
     */
    override fun invoke(scope: androidx.compose.ui.graphics.drawscope.DrawScope) {
        with(scope) {
            // Main circle
            drawCircle(
                color = fillColor,
                radius = outerRadius.dp.toPx(),
                center = circleCenter,
                style = Stroke(width = strokeWidth.dp.toPx())
            )

            // Halo effect
            drawCircle(
                color = fillColor.copy(alpha = 0.3f),
                radius = haloRadius.dp.toPx(),
                center = circleCenter
            )
        }
    }
}
