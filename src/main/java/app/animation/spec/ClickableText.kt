/*
 * Draws a clickable pill of fixed 48 dp height, with centred text and optional extra content near
 * its end. The enabled flag picks the fill colour and also turns click handling off.
 */
package app.animation.spec

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
 fun ClickableTextContent(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
    disabledBackgroundColor: Color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f),
    disabledContentColor: Color,
    extraContent: (@Composable () -> Unit)?,
    contentColor: TextUnit,
    textStyle: FontWeight,
    width: Dp = 0.dp,
    height: Dp,
) {
    val isPrimary = enabled
    // When enabled is false, the fill is disabledBackgroundColor, which defaults to the theme's
    // primaryContainer at half alpha.
    val resolvedBackgroundColor = if (isPrimary) backgroundColor else disabledBackgroundColor
    // The height argument is the corner radius, so any value of 24 dp or more gives fully round
    // ends. The shadow, with the width argument as its elevation, is applied before clipping, so
    // it falls outside the shape.
    val shape = RoundedCornerShape(height)

    // The text sits in the centre, the optional extra content at the end.
    Box(
        modifier = modifier
            .shadow(width, shape)
            .height(48.dp)
            .clip(shape)
            .background(resolvedBackgroundColor, RectangleShape)
            .clickable(enabled = enabled, onClick = onClick),
    ) {
        // The colour is always disabledContentColor. The size comes from contentColor and the
        // weight from textStyle.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = disabledContentColor,
            fontSize = contentColor,
            fontWeight = textStyle,
            letterSpacing = 0.sp,
        )
        // When extraContent is null, this box stays empty.
        Box(
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = 24.dp),
        ) {
            // Render the optional extra content.
            extraContent?.invoke()
        }
    }
}
