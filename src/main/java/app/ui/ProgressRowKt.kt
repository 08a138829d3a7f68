/*
 * Draws a row of equal-width progress bars where bars before selected are full, bars after it are
 * empty, and the selected bar fills linearly over durationMillis. Each bar's animateFloatAsState
 * reports through onAnimationFinished when it reaches 1. When selected changes, the old bar's
 * target drops to 0 with zero duration while the new bar animates from 0 to 1.
 */
package app.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ProgressRow(
    count: Int,
    selected: Int,
    onAnimationFinished: (() -> Unit),
    modifier: Modifier,
    durationMillis: Int = 5000,
    color: Color,
    trackColor: Color,
    spacing: Dp = (4 * 2).dp,
    start: Dp? = null,
    end: Dp? = null,
) {
    // Starts false so the first composition sets every target to 0; the effect then flips it to
    // true, giving the selected bar a change from 0 to 1 to animate rather than appearing full at
    // once.
    var animating by remember { mutableStateOf(false) }
    DisposableEffect(Unit) {
        animating = true
        onDispose {
            animating = false
        }
    }
    Row(modifier = modifier.fillMaxWidth()) {
        // Each index builds its own animation state, so bars animate independently.
        repeat(count) { idx ->
            val start = if (idx == selected && animating) 1.0f else 0.0f
            val duration = if (idx == selected && animating) durationMillis else 0
            // finishedListener fires for every bar whose animation ends, including zero-length
            // snaps, so onAnimationFinished is only called when a bar finishes full.
            val progress = animateFloatAsState(
                targetValue = start,
                animationSpec = tween(durationMillis = duration, easing = LinearEasing),
                label = "ProgressAnimation",
                finishedListener = { value -> if (value == 1.0f) onAnimationFinished() }
            )
            LinearProgressIndicator(
                progress = {
                    when {
                        // Bars before selected are drawn full no matter their own animated value,
                        // which has snapped back to 0.
                        idx < selected -> 1.0f
                        idx == selected -> progress.value
                        else -> 0.0f
                    }
                },
                modifier = Modifier.weight(1.0f),
                color = color,
                trackColor = trackColor,
                strokeCap = StrokeCap.Round,
                gapSize = 0.dp,
                drawStopIndicator = {}
            )
            // Spacers go only between bars: with count 3 and the default 8dp spacing there are two
            // 8dp gaps, and the bars share the remaining width by weight.
            if (idx != count - 1) {
                Spacer(modifier = Modifier.width(spacing))
            }
        }
    }
}
