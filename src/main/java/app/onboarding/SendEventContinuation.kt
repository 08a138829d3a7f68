/*
 * A suspend block that, once launched, passes its stored event to sendEvent and waits until the
 * view model's flow accepts it.
 */
package app.onboarding

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Sends one onboarding event to the screen; launched in the view model's scope. */
class SendEventContinuation(
    private val viewModel: OnboardingViewModel,
    private val event: OnboardingViewModel.OnboardingEvent,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendEvent(event)
    }
}
