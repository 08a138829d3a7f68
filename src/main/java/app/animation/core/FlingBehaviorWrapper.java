/*
 * Holds a FlingStateBase delegate and exposes it under both fling interfaces without adding
 * behavior.
 */
package app.animation.core;

public final class FlingBehaviorWrapper implements FlingBehaviorScope, FlingStateBase
{
    public final FlingStateBase delegate;
    
    public FlingBehaviorWrapper(final FlingStateBase delegate) {
        this.delegate = delegate;
    }
}
