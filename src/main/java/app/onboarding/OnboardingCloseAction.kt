/*
 * A click handler that persists the shown flag only when the box's state is true, then launches
 * the exit event in the view model's scope.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The onboarding's close button (kind 0 of the merged [OnboardingActionLambda]): stores the
 * "don't show again" flag when its box is ticked, then asks the screen to leave.
 */
class OnboardingCloseAction(
    private val viewModel: OnboardingViewModel,
    private val dontShowAgain: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (dontShowAgain.value) viewModel.repository.setOnboardingShown()
        // Launched rather than called, because sendEvent suspends and this handler can't.
        viewModel.viewModelScope.launch(block = OnboardingExitCoroutine(viewModel))
    }
}
