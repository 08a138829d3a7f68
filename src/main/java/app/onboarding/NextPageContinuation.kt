/*
 * A suspend block that, once launched, emits a PageSelected event for the page after the stored
 * one; a stored page 0 asks for page 1.
 */
package app.onboarding

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Asks the screen to show the page after [page]; launched in the view model's scope. */
class NextPageContinuation(
    private val viewModel: OnboardingViewModel,
    private val page: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendEvent(OnboardingViewModel.OnboardingEvent.PageSelected(page + 1))
    }
}
