/*
 * Composes the onboarding screen: navigation buttons on top, then a pager filling the remaining
 * height with the footer drawn over it. The current page from the PagerState and the view model's
 * page list feed the actions given to buttons and footer.
 */
package app.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class OnboardingContentLambda(
    private val listState: PagerState,
    private val viewModel: OnboardingViewModel,
    private val showOnboarding: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Box(Modifier.fillMaxSize().systemBarsPadding()) {
            Column(Modifier.fillMaxSize()) {
                val currentPage = listState.currentPage
                val pages = viewModel.pages
                OnboardingNavButtons(
                    currentPage,
                    pages.size,
                    remember(viewModel, currentPage) { PagerNextAction(viewModel, currentPage) },
                    remember(viewModel) { OnboardingCloseAction(viewModel, showOnboarding) },
                )
                Box(Modifier.weight(1f)) {
                    OnboardingPager(pages, listState)
                    // Reading the state here makes the footer recompose whenever the callback
                    // below writes it.
                    val lastStep = showOnboarding.value
                    OnboardingFooter(
                        lastStep,
                        remember(viewModel, currentPage) { PagerAdvanceAction(viewModel, currentPage, showOnboarding) },
                        remember { { checked: Boolean -> showOnboarding.value = checked } },
                    )
                }
            }
        }
    }
}
