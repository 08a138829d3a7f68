/*
 * Draws a clickable round color swatch with a centered dot when selected. The swatch is radius dp
 * square with corners of half the radius, so it renders as a circle.
 */
package app.dialogs

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

object ToolButton {
    @Composable
    fun Show(
        color: Int,
        selected: Boolean,
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)? = null,
        radius: Float = 48f,
    ) {
        // With a null onClick the swatch is still clickable, but a tap does nothing.
        val modifierButton = Modifier.size(radius.dp)
            .clip(RoundedCornerShape((radius / 2).dp))
            .background(Color(color), RectangleShape)
            .clickable { onClick?.invoke() }
        // Dark mark on light colors, light mark on dark ones
        val bColor = if ((color and 0x00FFFFFF) <= 0x00FF0000) Color.White else Color.Black
        Box(modifier = modifierButton) {
            if (selected) Canvas(modifier = Modifier.align(Alignment.Center)) {
                // The dot radius is a quarter of radius, which is 12dp by default. The dot is
                // white when the RGB value is at most 0xFF0000, as with blue 0x0000FF, and black
                // above that, as with 0xFF0001.
                drawCircle(color = bColor, radius = (radius / 4).dp.toPx())
            }
        }
    }
}
