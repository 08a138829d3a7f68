/*
 * Keeps the onboarding page list and a shared flow of one-off UI events. Creating it marks
 * onboarding as shown and logs a start event. An exit request emits Exit on viewModelScope and
 * then logs the close event with the page index.
 */
package onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.analytics.eventParams
import config.ConfigHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MainOnboardingViewModel @Inject constructor(
    private val onboardingRepository: ConfigHelper,
) : ViewModel() {
    @JvmField
    val analytics = Analytics()
    /**
     * With no replay or buffer, emit suspends until every active collector has taken the event,
     * and an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = _events.asSharedFlow()
    @JvmField
    val pages: List<MainOnboardingPage> = listOf(
        MainOnboardingPage(2131230983, 2131886411, 2131886410),
        MainOnboardingPage(2131230984, 2131886413, 2131886412),
    )

    init {
        onboardingRepository.setOnboardingShown()
        analytics.logEvent(null, "onboarding_start")
    }

    fun onExitRequested(page: Int) {
        viewModelScope.launch {
            _events.emit(Event.Exit)
            // Runs only after emit returns, so the close event is logged after collectors have
            // received Exit.
            analytics.logEvent(eventParams(null, page.toString()), "onboarding_close")
        }
    }

    suspend fun sendEvent(event: Event) {
        _events.emit(event)
    }

    sealed class Event {
        data object Exit : Event()

        data object ReviewRequested : Event()

        class ScrollToPage(val page: Int) : Event()
    }
}
