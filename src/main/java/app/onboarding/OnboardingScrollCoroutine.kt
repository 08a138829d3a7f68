/*
 * Scrolls the pager to a requested page with a 100 ms tween, but only while visibleState is false.
 */
package app.onboarding

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

class OnboardingScrollCoroutine(
    private val listState: PagerState, private val visibleState: MutableState<Boolean>
) : suspend (Int) -> Unit {

    override suspend fun invoke(page: Int) {
        // When true the request is dropped, not deferred.
        if (!visibleState.value) {
            listState.animateScrollToPage(page, animationSpec = tween(durationMillis = 100)) // smooth 100ms
        }
    }
}
