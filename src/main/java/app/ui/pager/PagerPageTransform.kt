/*
 * Reads pager state in the graphicsLayer block, avoiding recomposition. Example: currentPage 2,
 * fraction 0.3 and page 3 give offset 0.7, alpha 0.65 and scale 0.93; farther pages clamp at 0.5
 * and 0.9.
 */
package app.ui.pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.math.absoluteValue

/** Fades a pager page out and shrinks it a little as it moves away from the centre. */
fun Modifier.pagerPageTransform(page: Int, pagerState: PagerState): Modifier = graphicsLayer {
    val offset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)
        .absoluteValue.coerceIn(0f, 1f)
    alpha = 1f - 0.5f * offset
    val scale = 1f - 0.1f * offset
    scaleX = scale
    scaleY = scale
}
