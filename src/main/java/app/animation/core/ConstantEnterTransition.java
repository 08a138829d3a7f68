/*
 * Enter transition whose getData returns, on every call, the one value given at construction.
 */
package app.animation.core;

public final class ConstantEnterTransition extends EnterTransition
{
    public final TransitionDataValue data;
    
    public ConstantEnterTransition(final TransitionDataValue data) {
        this.data = data;
    }
    
    @Override
    public final TransitionDataValue getData() {
        return this.data;
    }
}
