/*
 * Renders a round clickable button from a single Canvas. It derives the stroke, ring and halo
 * sizes from size and builds a CanvasCircleDrawer, remembered on those values, which becomes the
 * Canvas draw callback.
 */
package app.ui.buttons

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun circleButton(
    onClick: () -> Unit,
    innerButtonColor: Color = Color.White,
    size: Dp = 56.dp,
) {
    val density = LocalDensity.current
    val bgButtonSize = with(density) { size.toPx() }
    // For the default 56 dp, the stroke is about 3, the ring radius is (56 - 3) / 2 = 26.5 and the
    // halo radius is about 23, all in dp units. The stroke's outer edge therefore sits at 26.5 +
    // 1.5 = 28, the canvas edge.
    val strokeWidth = size.value * 0.05357143f
    val outerCircleRadius = (size.value - strokeWidth) / 2
    val haloRadius = size.value * 0.8214286f / 2
    // Both circles are centred in the canvas
    val center = Offset(bgButtonSize / 2, bgButtonSize / 2)

    // Create a single Canvas with all drawings using the object instance
    val drawer = remember(outerCircleRadius, strokeWidth, innerButtonColor, center, haloRadius) {
        CanvasCircleDrawer(
            innerButtonColor,
            center,
            outerCircleRadius,
            strokeWidth,
            haloRadius
        )
    }

    // Clipping before clickable keeps the press feedback inside the circle.
    Canvas(
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape(size / 2))
            .clickable { onClick() },
        onDraw = drawer
    )
}
