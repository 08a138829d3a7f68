package app.onboarding;

import functions.Supplier;

import support.Coroutines;

import runtime.MutableBooleanState;

import androidx.lifecycle.ViewModelKt;

import base.Unit;

import collections.PageCounts;

/**
 * Advances the onboarding: it shows the next page, or finishes on the last one.
 */
public final class PagerAdvanceAction implements Supplier {

    public final OnboardingViewModel viewModel;

    public final int page;

    public final MutableBooleanState booleanState;

    public PagerAdvanceAction(OnboardingViewModel viewModel, int page, MutableBooleanState booleanState) {
        this.viewModel = viewModel;
        this.page = page;
        this.booleanState = booleanState;
    }

    @Override
    public final Object invoke() {
        boolean stateValue = ((Boolean) this.booleanState.getValue()).booleanValue();
        OnboardingViewModel viewModel = this.viewModel;
        int count = PageCounts.countOf(viewModel.pages);
        int page = this.page;
        OnboardingViewModel.OnboardingEvent event;
        if (page < count) {
            // Page numbers here step by one, so page must be below count to have a following page.
            event = new OnboardingViewModel.OnboardingEvent.ShowPage(page + 1);
        } else {
            // The completion handler runs only when the flag is set; Finish is sent either way.
            if (stateValue) {
                viewModel.completionHandler.onCompleted();
            }
            event = OnboardingViewModel.OnboardingEvent.Finish.INSTANCE;
        }
        // One event is always sent, and the send runs asynchronously in the view model scope.
        Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SendEventContinuation(viewModel, event, null), 3);
        return Unit.INSTANCE;
    }
}
