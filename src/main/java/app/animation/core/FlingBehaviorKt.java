/*
 * Gives composable code a remembered spline fling behavior built on the platform scroll friction
 * and the current density.
 */
package app.animation.core;

import I0.D0_2;

import android.view.ViewConfiguration;

public final class FlingBehaviorKt
{
    public static final float scrollFriction;
    
    static {
        // Read once when the class loads, and every calculator built afterwards shares this value.
        scrollFriction = ViewConfiguration.getScrollFriction();
    }
    
    public static final y.w_2 rememberSplineFlingBehavior(final W.i_2 composer) {
        final e1.c_2 density = (e1.c_2)composer.l(D0_2.h_4);
        // A new holder is made only when the density value changes or nothing is stored yet, so
        // recompositions at the same density reuse it.
        final boolean changed = composer.b(density.getDensity());
        Object o = composer.v();
        if (changed || o == W.i_2.a_2.a) {
            o = new y.x_2<>(new FlingBehaviorHolder(density));
            composer.p(o);
        }
        return (y.w_2)o;
    }
}
