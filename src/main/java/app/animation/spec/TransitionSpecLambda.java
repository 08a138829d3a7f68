/*
 * Composable callback that captures a spec, its state and a set of animation parameters. When
 * invoked with a composer, it replays them into IconButton.IconButtonContent. On each call, the
 * two stored flag words go through k1_2.b, with bit 0 first set on the low word. The return value
 * is C_2.a.
 */
package app.animation.spec;

import Aa.p_2;

import W.k1_2;

import i0.i_2;

import core.C_2;

import p0.s_2;
import p0.t_2;

public final class TransitionSpecLambda implements p_2
{
    public final Aa.a_2 animationSpec;
    public final i_2 animationState;
    public final float initialValue;
    public final t_2 easing;
    public final float targetValue;
    public final boolean clip;
    public final float threshold;
    public final float visibilityThreshold;
    public final long startDelay;
    public final s_2 label;
    /**
     * flagsLow and flagsHigh are two separate ints, passed on as the last two arguments.
     */
    public final int flagsLow;
    public final int flagsHigh;
    
    public TransitionSpecLambda(final Aa.a_2 animationSpec, final i_2 animationState, final float initialValue, final t_2 easing, final float targetValue, final boolean clip, final float threshold, final float visibilityThreshold, final long startDelay, final s_2 label, final int flagsLow, final int flagsHigh) {
        this.animationSpec = animationSpec;
        this.animationState = animationState;
        this.initialValue = initialValue;
        this.easing = easing;
        this.targetValue = targetValue;
        this.clip = clip;
        this.threshold = threshold;
        this.visibilityThreshold = visibilityThreshold;
        this.startDelay = startDelay;
        this.label = label;
        this.flagsLow = flagsLow;
        this.flagsHigh = flagsHigh;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final W.i_2 composer = (W.i_2)o;
        ((Integer)o2).getClass();
        final int updateChangedFlags = k1_2.b(this.flagsLow | 0x1);
        final int updateChangedFlags2 = k1_2.b(this.flagsHigh);
        final Aa.a_2 animationSpec = this.animationSpec;
        final i_2 animationState = this.animationState;
        final long startDelay = this.startDelay;
        final s_2 label = this.label;
        // Arguments go in the same order as the constructor's, with the composer inserted just
        // before the two flag words.
        IconButton.IconButtonContent(animationSpec, animationState, this.initialValue, this.easing, this.targetValue, this.clip, this.threshold, this.visibilityThreshold, startDelay, label, composer, updateChangedFlags, updateChangedFlags2);
        return C_2.a;
    }
}
