/*
 * Re-runs TitleText with a stored String and two ints, setting bit 1 of the stored changed mask
 * before ChangedFlags.updateChangedFlags.
 */
package app.onboarding;

import functions.BiFunction;

import runtime.ChangedFlags;
import runtime.Composer;

import base.Unit;

public final class TitleLambda implements BiFunction {

    public final String text;

    public final int first;

    public final int second;

    public final int changed;

    /**
     * The text is the constructor's last argument but TitleText's first; the three ints keep their
     * relative order.
     */
    public TitleLambda(int first, int second, int changed, String text) {
        this.text = text;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updatedChanged = ChangedFlags.updateChangedFlags(this.changed | 1);
        String text = this.text;
        int first = this.first;
        int second = this.second;
        OnboardingTextsKt.TitleText(text, first, second, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
