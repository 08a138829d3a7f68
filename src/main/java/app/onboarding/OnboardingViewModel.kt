package app.onboarding

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The AR-scene onboarding pager: it asks the screen to show a page or to leave, and records in
 * [repository] that the onboarding was shown.
 */
class OnboardingViewModel(val repository: OnboardingRepository) : ViewModel() {
    private val _events = MutableSharedFlow<OnboardingEvent>()
    val events: SharedFlow<OnboardingEvent> = _events.asSharedFlow()

    suspend fun sendEvent(event: OnboardingEvent) {
        _events.emit(event)
    }

    sealed class OnboardingEvent {
        data class PageSelected(val page: Int) : OnboardingEvent()
        object ExitRequested : OnboardingEvent()
    }
}
