/*
 * Draws one fixed drawable as a clickable icon inside a rounded box, which can be elevated and
 * tinted, with a ripple on press. When rippleColor is null, the ripple colour falls back to
 * Color.Unspecified.
 */
package app.animation.spec

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alreno.lanberix.R

@Composable
 fun IconButtonContent(
    onClick: () -> Unit,
    modifier: Modifier,
    paddingValue: Dp = 4.dp,
    colorFilter: ColorFilter? = null,
    sizeValue: Dp,
    enabled: Boolean = true,
    cornerRadius: Dp,
    elevation: Dp = 0.dp,
    tint: Color = Color.Transparent,
    rippleColor: Color?,
) {
    // The shadow is drawn outside the rounded shape, and the clip then bounds both the ripple and
    // the tint to it. Padding comes last, so it insets only the image. The interaction source is
    // remembered, so it lasts across recompositions.
    Box(
        modifier = modifier
            .shadow(elevation, RoundedCornerShape(cornerRadius))
            .clip(RoundedCornerShape(cornerRadius))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = rippleColor ?: Color.Unspecified),
                onClick = onClick,
            )
            .background(tint, RectangleShape)
            .padding(paddingValue),
    ) {
        // The image is always the same drawable and has no content description. sizeValue sets its
        // size apart from the padding, and colorFilter recolours it when given.
        Image(
            painter = painterResource(id = R.drawable.icons),
            contentDescription = null,
            modifier = Modifier.size(sizeValue).align(Alignment.Center),
            colorFilter = colorFilter
        )
    }
}
