/*
 * Re-runs StyledText with a stored long, int, Modifier and float, in that order, when invoked with
 * a composer. The boxed integer argument is only unboxed, and the stored changed mask gets bit 1
 * set before ChangedFlags.updateChangedFlags.
 */
package app.onboarding;

import functions.BiFunction;

import runtime.ChangedFlags;
import runtime.Composer;

import ui.Modifier;

import base.Unit;

public final class TextLambda implements BiFunction {

    public final long longValue;

    public final int intValue;

    public final float floatValue;

    public final int changed;

    public final Modifier modifier;

    /**
     * The constructor order matches the StyledText call except for changed, which comes last here
     * but follows the composer there.
     */
    public TextLambda(long longValue, int intValue, Modifier modifier, float floatValue, int changed) {
        this.longValue = longValue;
        this.intValue = intValue;
        this.changed = changed;
        this.modifier = modifier;
        this.floatValue = floatValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updatedChanged = ChangedFlags.updateChangedFlags(this.changed | 1);
        long longValue = this.longValue;
        int intValue = this.intValue;
        Modifier modifier = this.modifier;
        float floatValue = this.floatValue;
        TextBlocksKt.StyledText(longValue, intValue, modifier, floatValue, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
