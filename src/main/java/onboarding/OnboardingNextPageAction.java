package onboarding;

import builders.Coroutines;

import androidx.lifecycle.ViewModelKt;

import collections.Lists;

import core.Unit;

import functions.Function0;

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
        int lastIndex = Lists.lastIndex(mainOnboardingViewModel.pages);
        int i = this.step;
        // Advances only while before the last page. On the last page nothing is launched.
        if (i < lastIndex) {
            int nextPage = i + 1;
            // The page change runs in the view model scope, so it is cancelled together with the
            // view model.
            Coroutines.launch(ViewModelKt.getViewModelScope(mainOnboardingViewModel), null, null, new NextPageJob(mainOnboardingViewModel, nextPage, null), 3);
        }
        return Unit.INSTANCE;
    }
}
