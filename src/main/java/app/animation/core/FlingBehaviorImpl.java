/*
 * Fling source with a fixed enabled flag that delegates animation creation to a two-argument
 * factory. createFlingAnimation wraps each long in an e1.l_2 and returns whatever the factory
 * builds.
 */
package app.animation.core;

public final class FlingBehaviorImpl implements FlingBehaviorSource
{
    public final boolean enabled;
    public final Aa.p_2<e1.l_2, e1.l_2, y.C_2<e1.l_2>> animationFactory;
    
    public FlingBehaviorImpl(final boolean enabled, final Aa.p_2<? super e1.l_2, ? super e1.l_2, ? extends y.C_2<e1.l_2>> animationFactory) {
        this.enabled = enabled;
        // The unchecked cast only narrows the wildcard types, and the same factory object is
        // stored.
        this.animationFactory = (Aa.p_2<e1.l_2, e1.l_2, y.C_2<e1.l_2>>)(Aa.p_2)animationFactory;
    }
    
    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    @Override
    public final y.C_2<e1.l_2> createFlingAnimation(final long n, final long n2) {
        return this.animationFactory.invoke(new e1.l_2(n), new e1.l_2(n2));
    }
}
