/*
 * Bundles the enter and exit transitions, a starting decay value and the fling source into one
 * configuration object.
 */
package app.animation.core;

import W.n0_2;

public final class FlingConfig
{
    public final EnterTransition enterTransition;
    public final ExitTransition exitTransition;
    public final n0_2 decayState;
    public final FlingBehaviorSource animationFactory;
    
    public FlingConfig(final EnterTransition enterTransition, final ExitTransition exitTransition, final float n, final FlingBehaviorSource animationFactory) {
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        // Each config wraps the float in its own new n0_2 holder.
        this.decayState = new n0_2(n);
        this.animationFactory = animationFactory;
    }
}
