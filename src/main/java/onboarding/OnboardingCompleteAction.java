/*
 * Click handler for an onboarding page's primary action. On a step before the last page, it logs
 * onboarding_step_change and emits ScrollToPage for the next page. On the last page, it logs
 * onboarding_complete and emits ReviewRequested. Either event is delivered by an EventJob launched
 * in the view model's scope.
 */
package onboarding;


import analytics.Analytics;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OnboardingCompleteAction implements Function0 {
    public final int step;
    public final MainOnboardingViewModel viewModel;

    public OnboardingCompleteAction(MainOnboardingViewModel mainOnboardingViewModel, int step) {
        this.viewModel = mainOnboardingViewModel;
        this.step = step;
    }

    @Override
    public final Object invoke() {
        MainOnboardingViewModel mainOnboardingViewModel;
        MainOnboardingViewModel.Event event;
        MainOnboardingViewModel mainOnboardingViewModel2 = this.viewModel;
        // getLastIndex is size minus one, so an empty page list gives -1 and every step takes the
        // completion branch.
        int lastIndex = CollectionsKt.getLastIndex(mainOnboardingViewModel2.pages);
        int i = this.step;
        if (i < lastIndex) {
            int nextPage = i + 1;
            Analytics analytics = mainOnboardingViewModel2.analytics;
            // The click parameter is the one-based number of the page being opened. For example,
            // step 0 of three pages logs "2" and scrolls to index 1.
            analytics.logEvent(Analytics.paramsOf("click", String.valueOf(i + 2)), "onboarding_step_change");
            event = new MainOnboardingViewModel.Event.ScrollToPage(nextPage);
            mainOnboardingViewModel = mainOnboardingViewModel2;
        } else {
            Analytics analytics2 = mainOnboardingViewModel2.analytics;
            // The completion event is logged with no parameters.
            analytics2.logEvent(null, "onboarding_complete");
            mainOnboardingViewModel = mainOnboardingViewModel2;
            event = MainOnboardingViewModel.Event.ReviewRequested.INSTANCE;
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainOnboardingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventJob(mainOnboardingViewModel, event, null));
        return Unit.INSTANCE;
    }
}
