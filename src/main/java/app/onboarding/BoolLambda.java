/*
 * Re-runs StepIndicator with a stored int and boolean when invoked with a composer; the boxed
 * integer argument is ignored, and the stored changed mask gets its lowest bit set before
 * ChangedFlags.updateChangedFlags.
 */
package app.onboarding;

import functions.BiFunction;

import runtime.ChangedFlags;
import runtime.Composer;

import base.Unit;

public final class BoolLambda implements BiFunction {

    public final int value;

    public final int changed;

    public final boolean flag;

    public BoolLambda(int value, int changed, boolean flag) {
        this.value = value;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updatedChanged = ChangedFlags.updateChangedFlags(this.changed | 1);
        // Here the flags come before the composer and the boolean goes last, unlike the
        // constructor order.
        OnboardingTextsKt.StepIndicator(this.value, updatedChanged, composer, this.flag);
        return Unit.INSTANCE;
    }
}
