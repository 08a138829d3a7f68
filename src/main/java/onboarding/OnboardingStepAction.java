/*
 * One handler class with two behaviours, chosen by kind, which depends on the constructor used.
 * The view-model constructor makes it launch a PageStepJob for the page after step. The state
 * constructor makes it store step in a MutableIntState. target holds the view model or the state
 * to match.
 */
package onboarding;

import builders.Coroutines;

import runtime.MutableIntState;

import androidx.lifecycle.ViewModelKt;

import core.Unit;

import functions.Function0;

public final class OnboardingStepAction implements Function0 {
    // 0: moves the view model to the next page, 1: writes the step into an int state
    public final int kind;
    public final int step;
    public final Object target;

    public OnboardingStepAction(int step, MutableIntState state) {
        this.kind = 1;
        this.step = step;
        this.target = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Example: step 2 launches the job with page 3; no check against the page count is
                // made here.
                int i = this.step + 1;
                MainOnboardingViewModel mainOnboardingViewModel = (MainOnboardingViewModel) this.target;
                Coroutines.launch(ViewModelKt.getViewModelScope(mainOnboardingViewModel), null, null, new PageStepJob(mainOnboardingViewModel, i, null), 3);
                return unit;
            default:
                ((MutableIntState) this.target).setIntValue(this.step);
                return unit;
        }
    }

    public OnboardingStepAction(MainOnboardingViewModel mainOnboardingViewModel, int step) {
        this.kind = 0;
        this.target = mainOnboardingViewModel;
        this.step = step;
    }
}
