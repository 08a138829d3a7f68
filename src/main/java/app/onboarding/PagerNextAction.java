package app.onboarding;

import functions.Supplier;

import support.Coroutines;

import androidx.lifecycle.ViewModelKt;

import base.Unit;

import collections.PageCounts;

/**
 * Action that requests the next page for a given page index.
 */
public final class PagerNextAction implements Supplier {

    public final OnboardingViewModel viewModel;

    public final int page;

    public PagerNextAction(OnboardingViewModel viewModel, int page) {
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        OnboardingViewModel viewModel = this.viewModel;
        int count = PageCounts.countOf(viewModel.pages);
        int page = this.page;
        // Pages at or beyond the count launch nothing, so the last page does not move further.
        if (page < count) {
            // The coroutine runs in the view model scope, so it is cancelled when the view model
            // is cleared.
            Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new NextPageContinuation(viewModel, page, null), 3);
        }
        return Unit.INSTANCE;
    }
}
