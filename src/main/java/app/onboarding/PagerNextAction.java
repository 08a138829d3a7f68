/*
 * Advances the onboarding pager by one page. When invoked, it compares the captured page with the
 * last index of the view model's pages and, if a later page exists, launches NextPageContinuation
 * with the view model and the captured page on the view model's coroutine scope.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class PagerNextAction implements Function0<Unit> {

    public final OnboardingViewModel viewModel;

    public final int page;

    public PagerNextAction(OnboardingViewModel viewModel, int page) {
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final Unit invoke() {
        OnboardingViewModel viewModel = this.viewModel;
        // With three pages this is 2, so page 1 launches and page 2 does not; an empty list gives
        // -1, so no non-negative page launches anything.
        int count = CollectionsKt.getLastIndex(viewModel.getPages());
        int page = this.page;
        // count is the last page's index: pages at or beyond it launch nothing, so the last page
        // does not move further.
        if (page < count) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NextPageContinuation(viewModel, page, null));
        }
        return Unit.INSTANCE;
    }
}
