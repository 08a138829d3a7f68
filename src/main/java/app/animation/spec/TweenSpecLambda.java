/*
 * Composable callback that stores fourteen values and, when invoked with a composer, passes them
 * on to ClickableText.ClickableTextContent. Bit 0 is set on the low flag word before both words go
 * through k1_2.b, and the other values are forwarded as captured. The return value is C_2.a.
 */
package app.animation.spec;

import Aa.p_2;

import W.k1_2;

import W0.l_2;

import i0.i_2;

import core.C_2;

public final class TweenSpecLambda implements p_2
{
    public final String tag;
    public final Aa.a_2 animationSpec;
    public final i_2 animationState;
    public final boolean enabled;
    public final long durationMillis;
    public final long delayMillis;
    public final long repeatDelayMillis;
    public final p_2 easingProvider;
    public final long startDelay;
    public final l_2 label;
    public final float initialValue;
    public final float targetValue;
    public final int flagsLow;
    public final int flagsHigh;
    
    /**
     * Every field is final and set once, so each invocation forwards the same captured values.
     */
    public TweenSpecLambda(final String tag, final Aa.a_2 animationSpec, final i_2 animationState, final boolean enabled, final long durationMillis, final long delayMillis, final long repeatDelayMillis, final p_2 easingProvider, final long startDelay, final l_2 label, final float initialValue, final float targetValue, final int flagsLow, final int flagsHigh) {
        this.tag = tag;
        this.animationSpec = animationSpec;
        this.animationState = animationState;
        this.enabled = enabled;
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.repeatDelayMillis = repeatDelayMillis;
        this.easingProvider = easingProvider;
        this.startDelay = startDelay;
        this.label = label;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.flagsLow = flagsLow;
        this.flagsHigh = flagsHigh;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument must be a W.i_2 composer. The second must be a non-null Integer,
        // which the cast and getClass enforce, and its value is ignored.
        final W.i_2 composer = (W.i_2)o;
        ((Integer)o2).getClass();
        // Only the low word gets bit 0 set; the high word reaches k1_2.b unchanged.
        final int updateChangedFlags = k1_2.b(this.flagsLow | 0x1);
        final int updateChangedFlags2 = k1_2.b(this.flagsHigh);
        final String tag = this.tag;
        final Aa.a_2 animationSpec = this.animationSpec;
        final i_2 animationState = this.animationState;
        final long durationMillis = this.durationMillis;
        final long delayMillis = this.delayMillis;
        final long repeatDelayMillis = this.repeatDelayMillis;
        final long startDelay = this.startDelay;
        final l_2 label = this.label;
        final float initialValue = this.initialValue;
        final float targetValue = this.targetValue;
        // Arguments keep the constructor's order, with the composer placed after targetValue and
        // before the flag words.
        ClickableText.ClickableTextContent(tag, animationSpec, animationState, this.enabled, durationMillis, delayMillis, repeatDelayMillis, this.easingProvider, startDelay, label, initialValue, targetValue, composer, updateChangedFlags, updateChangedFlags2);
        return C_2.a;
    }
}
