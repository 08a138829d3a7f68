/*
 * Assembles the data for an enter/exit transition from up to three optional animations.
 * getTransitionData asks the enter, exit and size animations, each one when present, to produce a
 * value. The builders it passes all receive the same enter and exit transitions, and the three
 * results are packed into one R.A_2. An absent animation leaves its slot null.
 */
package app.animation.core;

import I.b0_2;

import N.O0_2;

import y.r0_2;

public final class TransitionDataImpl implements TransitionDataProvider
{
    public final r0_2.a_2 enterAnimation;
    public final r0_2.a_2 exitAnimation;
    public final r0_2 transition;
    public final EnterTransition enterTransition;
    public final ExitTransition exitTransition;
    public final r0_2.a_2 sizeAnimation;
    
    public TransitionDataImpl(final r0_2.a_2 enterAnimation, final r0_2.a_2 exitAnimation, final r0_2 transition, final EnterTransition enterTransition, final ExitTransition exitTransition, final r0_2.a_2 sizeAnimation) {
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
        this.transition = transition;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.sizeAnimation = sizeAnimation;
    }
    
    @Override
    public final R.A_2 getTransitionData() {
        final r0_2.a_2 enterAnimation = this.enterAnimation;
        r0_2.a_2.a_3 data;
        if (enterAnimation != null) {
            // Both builders get the same enter/exit pair, and the result fills the first slot.
            data = enterAnimation.a(new EnterLambda(this.enterTransition, this.exitTransition), new b0_2(1, this.enterTransition, this.exitTransition));
        }
        else {
            data = null;
        }
        final r0_2.a_2 exitAnimation = this.exitAnimation;
        r0_2.a_2.a_3 data2;
        if (exitAnimation != null) {
            data2 = exitAnimation.a(new ExitLambda(this.enterTransition, this.exitTransition), new I0.Q_2(1, this.enterTransition, this.exitTransition));
        }
        else {
            data2 = null;
        }
        final EnterTransition enterTransition = this.enterTransition;
        final ExitTransition exitTransition = this.exitTransition;
        // The current state only decides the order of the two getData calls. getClass on each
        // result throws NullPointerException if either returns null; apart from that check, the
        // values are discarded.
        if (this.transition.a.a() == EnterExitState.PreEnter) {
            enterTransition.getData().getClass();
            exitTransition.getData().getClass();
        }
        else {
            exitTransition.getData().getClass();
            enterTransition.getData().getClass();
        }
        r0_2.a_2.a_3 createData;
        if (this.sizeAnimation != null) {
            final r0_2.a_2 sizeAnimation = this.sizeAnimation;
            // Size data is keyed by SizeTransitionKeys.DEFAULT, with a builder that gets the same
            // transition pair.
            createData = sizeAnimation.a(SizeTransitionKeys.DEFAULT, new O0_2(null, this.enterTransition, this.exitTransition, 3));
        }
        else {
            createData = null;
        }
        return new R.A_2(data, data2, createData, 2);
    }
}
