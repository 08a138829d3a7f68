/*
 * Remembers a color-to-vector converter across recompositions and hands it, with the color and the
 * spec, to y.f_2.c to get animated state.
 */
package app.animation.core;

import W.h1_2;

import y.E0_2;
import y.F0_2;

public final class ColorAnimationKt
{
    public static final h1_2 rememberColorAnimation(final long n, final E0_2 animationSpec, final W.i_2 composer) {
        // The converter is rebuilt only when the color changes or the remembered slot is still
        // empty.
        final boolean changed = composer.J(p0.s_2.f(n));
        Object invoke = composer.v();
        if (changed || invoke == W.i_2.a_2.a) {
            invoke = (F0_2)ColorConverters.COLOR_TO_VECTOR.invoke(p0.s_2.f(n));
            composer.p(invoke);
        }
        return y.f_2.c(new p0.s_2(n), (F0_2)invoke, animationSpec, null, "ColorAnimation", null, composer, 384, 8);
    }
}
