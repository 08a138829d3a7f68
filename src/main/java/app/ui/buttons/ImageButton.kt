/*
 * Shows a fixed drawable, tinted, in a circular clickable box with an explicit ripple, which uses
 * the theme's primary colour by default.
 */
package app.ui.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alreno.lanberix.R

@Composable
fun imageButton(
    onClick: () -> Unit,
    modifier: Modifier,
    tint: Color = Color.White,
    size: Dp = 40.dp,
    rippleColor: Color = MaterialTheme.colorScheme.primary,
) {
    val indication = ripple(color = rippleColor)
    // Remembering the source keeps one instance across recompositions. It is handed to clickable
    // with the ripple, and the ripple is drawn from that source's press events.
    val interactionSource = remember { MutableInteractionSource() }

    // clip precedes clickable, so the ripple is bounded by a circle whose diameter is size.
    Box(
        modifier = modifier
            .size(size)
            .clip(RoundedCornerShape(size / 2))
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = onClick,
            ),
    ) {
        // No size modifier is set, so the drawable keeps its intrinsic size, centred in the box.
        Image(
            painterResource(id = R.drawable.ic_image_24),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            colorFilter = ColorFilter.tint(tint),
        )
    }
}
