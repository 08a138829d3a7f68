/*
 * Exit transition whose getData returns, on every call, the one value given at construction.
 */
package app.animation.core;

public final class ConstantExitTransition extends ExitTransition
{
    public final TransitionDataValue data;
    
    public ConstantExitTransition(final TransitionDataValue data) {
        this.data = data;
    }
    
    @Override
    public final TransitionDataValue getData() {
        return this.data;
    }
}
