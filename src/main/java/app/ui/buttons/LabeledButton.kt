/*
 * Draws a pill-shaped button with a centred text label and an optional composable slot at its end.
 * The whole pill is one click target.
 */
package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun labeledButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.surface,
    contentPadding: PaddingValues = PaddingValues(horizontal = 42.dp, vertical = 14.dp),
    content: (@Composable () -> Unit)? = null,
    fontSize: TextUnit = 18.sp,
    fontWeight: FontWeight = FontWeight.Bold,
) {
    // Height is fixed at 48 dp, while width comes from the caller's modifier. Because clip runs
    // before background and clickable, both the fill and the press feedback take the 30 dp rounded
    // shape.
    Box(
        modifier = modifier
            .height(48.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(backgroundColor)
            .clickable(onClick = onClick),
    ) {
        // Padding applies inside the text's own bounds. At default font scale, the 14 dp vertical
        // padding plus the 19 sp line height gives 14 + 19 + 14 = 47, just within 48 dp.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(contentPadding),
            color = contentColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            letterSpacing = 0.sp,
            lineHeight = 19.sp,
        )

        // Optional trailing content at the end of the button
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 24.dp),
        ) {
            // When content is null, the end Box is still placed but draws nothing. Any content is
            // drawn after the text, so it lies on top where they overlap.
            content?.invoke()
        }
    }
}
