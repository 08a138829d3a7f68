/*
 * A suspend block that, once launched, emits ExitRequested on the view model's event flow.
 */
package app.onboarding

import kotlinx.coroutines.CoroutineScope

/** Asks the screen to leave the onboarding; launched in the view model's scope. */
class OnboardingExitCoroutine(private val viewModel: OnboardingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendEvent(OnboardingViewModel.OnboardingEvent.ExitRequested)
    }
}
