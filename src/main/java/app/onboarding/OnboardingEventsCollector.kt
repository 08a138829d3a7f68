/*
 * Collects the view model's event flow for as long as the calling coroutine runs, since collecting
 * a SharedFlow never completes normally. PageSelected passes its page to onEvent, which suspends
 * collection until it returns; ExitRequested calls onDone.
 */
package app.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class OnboardingEventsCollector(
    private val eventFlow: SharedFlow<OnboardingViewModel.OnboardingEvent>,
    private val onEvent: suspend (Int) -> Unit,
    private val onDone: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        eventFlow.collect(EventCollector(onEvent, onDone))
    }

    class EventCollector(
        private val onEvent: suspend (Int) -> Unit,
        private val onDone: () -> Unit,
    ) : FlowCollector<OnboardingViewModel.OnboardingEvent> {
        override suspend fun emit(value: OnboardingViewModel.OnboardingEvent) {
            when (value) {
                is OnboardingViewModel.OnboardingEvent.PageSelected -> onEvent(value.page)
                is OnboardingViewModel.OnboardingEvent.ExitRequested -> onDone()
            }
        }
    }
}
