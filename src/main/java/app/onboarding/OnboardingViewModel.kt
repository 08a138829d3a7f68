/*
 * Holds the fixed list of onboarding pages and a hot event flow. Any coroutine may send
 * PageSelected or ExitRequested through sendEvent, and the screen collects the events.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import com.alreno.lanberix.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The AR-scene onboarding pager: it asks the screen to show a page or to leave, and records in
 * [repository] that the onboarding was shown.
 */
class OnboardingViewModel(val repository: OnboardingRepository) : ViewModel() {
    /**
     * The order here is the pager order; the last entry is the two-image page.
     */
    val pages: List<PageState> = listOf(
        PageState.SingleImagePage(R.drawable.ar_onboarding_scan, R.string.ar_onboarding_scan_title, R.string.ar_onboarding_scan_text),
        PageState.SingleImagePage(R.drawable.ar_onboarding_points, R.string.ar_onboarding_points_title, R.string.ar_onboarding_points_text),
        PageState.DoubleImagePage(R.string.ar_onboarding_light_title, R.drawable.ar_onboarding_light_bad, R.drawable.ar_onboarding_light_good),
    )

    /**
     * No replay and no buffer: emit waits until the current collectors take the event, and an
     * event sent while nothing collects is lost.
     */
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
