/*
 * Two composables for onboarding: one wraps MainOnboardingScreen in a Box with an optional
 * modifier, and one lays out the pager screen. The layout reads the pager's current page once per
 * composition and passes it into the top bar and bottom button actions, which forward it to the
 * view model.
 */
package onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/** The first-run onboarding, as the activity shows it; onExit closes it. */
@Composable
fun onboardingContent(onExit: () -> Unit, modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier.
    Box(modifier = modifier ?: Modifier) {
        MainOnboardingScreen(onExit)
    }
}

/**
 * The pager with the page progress and close button above it and the next/done button below it.
 */
@Composable
fun MainOnboardingContent(
    pagerState: PagerState,
    viewModel: MainOnboardingViewModel,
    nestedScrollConnection: NestedScrollConnection,
) {
    // Captured at composition time, so the callbacks use the page shown when the bar and button
    // were last composed.
    val page = pagerState.currentPage
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            OnboardingTopBar(
                currentPage = page,
                pageCount = viewModel.pages.size,
                onProgressFinished = { OnboardingNextPageAction(viewModel, page).invoke() },
                onClose = { viewModel.onExitRequested(page) },
            )
            OnboardingPagerContent(viewModel.pages, pagerState, nestedScrollConnection)
        }
        // Drawn after the Column inside the Box, so it sits on top of the pager.
        OnboardingBottomButton(onClick = { OnboardingCompleteAction(viewModel, page).invoke() })
    }
}
