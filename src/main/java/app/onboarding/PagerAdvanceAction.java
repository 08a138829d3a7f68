package app.onboarding;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.runtime.MutableState;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

/**
 * Advances the onboarding: it shows the next page, or finishes on the last one.
 */
public final class PagerAdvanceAction implements Function0<Unit> {

    public final OnboardingViewModel viewModel;

    public final int page;

    public final MutableState<Boolean> booleanState;

    public PagerAdvanceAction(OnboardingViewModel viewModel, int page, MutableState<Boolean> booleanState) {
        this.viewModel = viewModel;
        this.page = page;
        this.booleanState = booleanState;
    }

    @Override
    public final Unit invoke() {
        boolean stateValue = ((Boolean) this.booleanState.getValue()).booleanValue();
        OnboardingViewModel viewModel = this.viewModel;
        int count = CollectionsKt.getLastIndex(viewModel.getPages());
        int page = this.page;
        OnboardingViewModel.OnboardingEvent event;
        if (page < count) {
            // count is the last page's index, so page must be below it to have a following page.
            event = new OnboardingViewModel.OnboardingEvent.PageSelected(page + 1);
        } else {
            // The "don't show again" flag is stored only when the box is ticked; the exit is sent
            // either way.
            if (stateValue) {
                viewModel.getRepository().setOnboardingShown();
            }
            event = OnboardingViewModel.OnboardingEvent.ExitRequested.INSTANCE;
        }
        // One event is always sent, and the send runs asynchronously in the view model scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendEventContinuation(viewModel, event, null));
        return Unit.INSTANCE;
    }
}
