/*
 * Draws a text label inside a filled, rounded bubble with a small downward-pointing triangle of
 * the same color centered beneath it. LabeledText lays out the bubble and calls Chip for the
 * pointer, passing its color along so the two read as one shape.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LabeledText(
    color: Color,
    text: String,
    textColor: Color = Color.White,
    fontWeight: FontWeight = FontWeight.SemiBold,
    cornerRadius: Dp = 16.dp,
    padding: PaddingValues = PaddingValues(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
) {
    // Resolves to 16sp; with the fixed 26sp line height each wrapped line gets 10sp of extra
    // leading.
    val computedSize = (16 + 0).sp
    Column(
        modifier = Modifier.padding(horizontal = (8 + 8).dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clipping before background makes the fill follow the rounded corners; in the reverse
        // order the fill would be drawn as a plain rectangle.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(cornerRadius))
                .background(color)
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(padding),
                color = textColor,
                fontSize = computedSize,
                fontWeight = fontWeight,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp
            )
        }
        // The Column's centered alignment puts the pointer under the middle of the bubble,
        // touching its bottom edge.
        Chip(color = color)
    }
}

@Composable
fun Chip(color: Color) {
    val width = 14.dp
    val height = 14.dp
    Canvas(modifier = Modifier.size(width, height)) {
        // The triangle has a flat top edge across the full 14dp width and its apex at bottom
        // center; sizes are converted with toPx because Path works in pixels.
        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(width.toPx(), 0f)
            lineTo(width.toPx() / 2f, height.toPx())
            close()
        }
        drawPath(path, color)
    }
}
