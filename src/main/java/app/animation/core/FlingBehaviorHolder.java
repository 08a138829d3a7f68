/*
 * Creates one fling calculator at construction from the platform scroll friction and the given
 * density.
 */
package app.animation.core;

public final class FlingBehaviorHolder
{
    public final FlingCalculator calculator;
    
    public FlingBehaviorHolder(final e1.c_2 density) {
        this.calculator = new FlingCalculator(FlingBehaviorKt.scrollFriction, density);
    }
}
