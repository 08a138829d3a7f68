/*
 * Contract for fling sources: an on/off flag plus a factory that turns two long values into a
 * fling animation.
 */
package app.animation.core;

public interface FlingBehaviorSource
{
    boolean isEnabled();
    
    y.C_2<e1.l_2> createFlingAnimation(final long p0, final long p1);
}
