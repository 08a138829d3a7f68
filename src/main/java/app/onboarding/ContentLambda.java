/*
 * Holds two ints and two Supplier callbacks and, when invoked with a composer, redraws
 * OnboardingNavButtons with them. The boxed integer argument is only unboxed, and the stored
 * changed mask has bit 1 forced on before ChangedFlags.updateChangedFlags.
 */
package app.onboarding;

import functions.BiFunction;
import functions.Supplier;

import runtime.ChangedFlags;
import runtime.Composer;

import base.Unit;

public final class ContentLambda implements BiFunction {

    public final int first;

    public final int second;

    public final Supplier firstAction;

    public final Supplier secondAction;

    public final int changed;

    public ContentLambda(int first, int second, Supplier firstAction, Supplier secondAction, int changed) {
        this.first = first;
        this.second = second;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updatedChanged = ChangedFlags.updateChangedFlags(this.changed | 1);
        int first = this.first;
        int second = this.second;
        Supplier firstAction = this.firstAction;
        OnboardingScreenKt.OnboardingNavButtons(first, second, firstAction, this.secondAction, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
