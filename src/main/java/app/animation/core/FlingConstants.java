/*
 * Holds the deceleration ratio ln(0.78)/ln(0.9), about 2.358, computed once at class load.
 */
package app.animation.core;

public final class FlingConstants
{
    public static final float decelerationRatio;
    
    static {
        decelerationRatio = (float)(Math.log(0.78) / Math.log(0.9));
    }
}
