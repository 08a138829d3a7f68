/*
 * Captures every argument of ArSceneOnboardingScreen except the composer and re-runs that screen
 * when invoked. Only the changed mask is rewritten, with its lowest bit set before
 * ChangedFlags.updateChangedFlags; the defaults mask is passed through as stored.
 */
package app.onboarding;

import state.LambdaState;
import state.MeasurementState;

import runtime.ChangedFlags;
import runtime.Composer;

import functions.BiFunction;

import base.Unit;

public final class MeasurementPageContent implements BiFunction {

    public final int index;

    public final MeasurementState measurementState;

    public final String text;

    public final LambdaState lambdaState;

    public final long longValue;

    public final int changed;

    public final int defaults;

    public MeasurementPageContent(int index, MeasurementState measurementState, String text, LambdaState lambdaState, long longValue, int changed, int defaults) {
        this.index = index;
        this.measurementState = measurementState;
        this.text = text;
        this.lambdaState = lambdaState;
        this.longValue = longValue;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updatedChanged = ChangedFlags.updateChangedFlags(this.changed | 1);
        int index = this.index;
        MeasurementState measurementState = this.measurementState;
        String text = this.text;
        LambdaState lambdaState = this.lambdaState;
        long longValue = this.longValue;
        // The order is index, state, text, lambda state and the long, then the composer, the
        // updated changed mask and the defaults mask last.
        ArSceneOnboardingScreenKt.ArSceneOnboardingScreen(index, measurementState, text, lambdaState, longValue, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
