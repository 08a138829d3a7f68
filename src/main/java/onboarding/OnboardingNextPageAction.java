/*
 * Handler that advances the onboarding pager by one page by launching a NextPageJob with the next
 * index in the view model's scope.
 */
package onboarding;


import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OnboardingNextPageAction implements Function0 {
    public final int step;
    public final MainOnboardingViewModel viewModel;

    public OnboardingNextPageAction(MainOnboardingViewModel mainOnboardingViewModel, int step) {
        this.viewModel = mainOnboardingViewModel;
        this.step = step;
    }

    @Override
    public final Object invoke() {
        MainOnboardingViewModel mainOnboardingViewModel = this.viewModel;
        int lastIndex = CollectionsKt.getLastIndex(mainOnboardingViewModel.pages);
        int i = this.step;
        // On the last page nothing is launched, and the same holds for an empty list, whose last
        // index is -1. For example, with three pages, step 1 launches index 2 while step 2 does
        // nothing.
        if (i < lastIndex) {
            int nextPage = i + 1;
            BuildersKt.launch(ViewModelKt.getViewModelScope(mainOnboardingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NextPageJob(mainOnboardingViewModel, nextPage, null));
        }
        return Unit.INSTANCE;
    }
}
