/*
 * Draws a circular chip with a translucent background and a centred icon, and the whole chip is
 * one click target.
 */
package app.ui.buttons

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun iconChip(
    onClick: () -> Unit,
    iconRes: Int,
    modifier: Modifier,
    size: Dp = 40.dp,
    iconSize: Dp = 24.dp,
    backgroundColor: Color = Color.Black.copy(alpha = 0.6f),
) {
    // With a square size, corners of size / 2 make a circle. The background is painted in that
    // shape, and clickable follows clip so its press feedback stays inside the circle.
    Box(
        modifier = modifier
            .size(size)
            .background(backgroundColor, RoundedCornerShape(size / 2))
            .clip(RoundedCornerShape(size / 2))
            .clickable(onClick = onClick),
    ) {
        // The icon is forced to iconSize, 24 dp by default, inside the 40 dp chip.
        Image(
            painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(iconSize)
        )
    }
}
