/*
 * Draws a round camera button with a ring that pulses outward behind it. pulseButton stacks two
 * layers in a fixed-size Box: pulseAnimation is drawn first so it sits underneath, then iconImage
 * is centred on top. The enabled flag reaches both layers; when false it greys the icon circle,
 * hides the ring and drops clicks.
 */
package app.ui.buttons

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alreno.lanberix.R

/**
 * Draws a filled circle of size dp behind a 24dp camera icon tinted with color; this layer has no
 * click handling of its own.
 */
@Composable
fun BoxScope.iconImage(size : Float, enabled:Boolean, color:Color)
{
    val size_mod = Modifier.size(size.dp).aspectRatio(1f)
    // When disabled, the circle is half-transparent gray instead of the theme's primary colour.
    val backgroundColor = if (enabled) MaterialTheme.colorScheme.primary else Color.Gray.copy(alpha = 0.5f)
    Box(modifier = size_mod.background(backgroundColor, CircleShape).align(Alignment.Center)) {
        Image(painter = painterResource(id = R.drawable.ic_camera), contentDescription = null,
            modifier = Modifier.size(24.dp).align(Alignment.Center),
            colorFilter = ColorFilter.tint(color))
    }
}

@Composable
fun BoxScope.pulseAnimation(
    size: Float,
    anchorSize: Float,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // One transition drives a single value from 0 to 1 over 1000 ms, then jumps back to 0 each
    // cycle rather than reversing.
    val infiniteTransition = rememberInfiniteTransition(label = "PulseAnimation")

    // animatedScale drives both the ring's diameter and its alpha. With size 80 and anchorSize 56,
    // at 0.5 the ring is (80-56)*0.5+56 = 68dp at alpha 0.5. When disabled, alpha is 0 and clicks
    // are ignored, but the click area still follows the animated size.
    val animatedScale by infiniteTransition.animateFloat(
        initialValue = 0.0f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000),
            repeatMode = RepeatMode.Restart
        ),
        label = "PulseAnimationScale"
    )

    // The circle grows from anchorSize to size while fading out
    Box(
        modifier = Modifier
            .size(((size - anchorSize) * animatedScale + anchorSize).dp)
            .aspectRatio(1f)
            .background(
                color = MaterialTheme.colorScheme.primary.copy(alpha = if (enabled) (1.0f - animatedScale) * 1.0f else 0.0f),
                shape = CircleShape
            )
            .clip(RoundedCornerShape(size.dp))
            .align(Alignment.Center)
            .clickable(
                onClick = { if (enabled) onClick() },
            )
    )
}

/**
 * size is the icon circle's diameter; imageSize is the pulse's outer bound and the size of the
 * whole Box.
 */
@Composable
fun pulseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Float = 56f,
    imageSize: Float = 80f,
    color: Color,
    enabled: Boolean = true
) {
    val size_mod = modifier.size(imageSize.dp)
    Box(
        modifier = size_mod
    ) {
        // The arguments cross over from pulseButton's names: imageSize becomes the ring's maximum
        // and size its starting diameter, so the ring starts at the icon's edge.
        pulseAnimation(imageSize, size, enabled, onClick)
        iconImage(size, enabled, color)
    }
}
