/*
 * Fades and slides one pager page inside a graphics layer, using an offset built from the page's
 * index and two values read from the pager state.
 */
package app.ui2

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp

import kotlin.math.abs

class PagerPageTransformEffect(
    private val pageIndex: Int,
    private val pagerState: J.b_2
) : (GraphicsLayerScope) -> Unit {

        override fun invoke(layerScope: GraphicsLayerScope): Unit = layerScope.run {
        val currentPage = pagerState.j()
        val pageOffset = (
                pagerState.k() + (pageIndex - currentPage)
                )
        // This is the distance to the nearest whole offset, so 0.2 and 0.8 both give 0.2 and alpha
        // 0.6, while 0.5 gives alpha 0.
        val pageOffsetDistance = if (pageOffset < 0.5) pageOffset else abs(1f - pageOffset)

        val alpha = lerp(
            start = 0f,
            stop = 1f,
            fraction = 1f - abs(pageOffsetDistance * 2).coerceIn(0f, 1f)
        )

        this.alpha = alpha

        // Combining opposite parallax offsets, making it zero when the page
        // is settled in the viewport
        val offsetForThisPage = if (pagerState.j() == pageIndex) {
            1f - pageOffset
        } else {
            -pageOffset
        }

        // Fraction 0 puts the page a full width to the right, and fraction 1 puts it at zero.
        translationX = lerp(
            start = size.width,
            stop = 0f,
            fraction = offsetForThisPage
        )
    }
}
