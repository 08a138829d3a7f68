/*
 * Composable body that draws one icon from a drawable resource, tinted with the icon color of the
 * current color scheme.
 */
package onboarding;

import material.ColorScheme;
import material.IconComposable;
import material.ThemeColors;

import core.Unit;

import functions.Function2;

import res.PainterResources;

import runtime.Composer;

public final class OnboardingContentLambda implements Function2 {
    public static final OnboardingContentLambda INSTANCE = new OnboardingContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The icon is skipped only when the low two bits of the flags equal 2 and the composer
        // allows skipping; in every other case it is drawn.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            IconComposable.icon(PainterResources.painterResource(2131230937, composer, 6), null, ((ColorScheme) composer.consume(ThemeColors.localColorScheme)).iconColor, composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
