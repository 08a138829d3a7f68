/*
 * Draws a Surface in the theme's surface colour and uses OnboardingContentLambda as its content.
 * That content is built from the same pager UiState, view model and boolean state this object
 * holds.
 */
package app.onboarding;

import pager.UiState;

import functions.BiFunction;

import material.ColorScheme;
import material.SurfaceKt;
import material.ThemeColors;

import runtime.Composer;
import runtime.MutableBooleanState;

import composables.ComposableLambdaKt;

import base.Unit;

public final class SurfaceContent implements BiFunction {

    public final UiState uiState;

    public final OnboardingViewModel viewModel;

    public final MutableBooleanState<Boolean> booleanState;

    public SurfaceContent(UiState uiState, OnboardingViewModel viewModel, MutableBooleanState booleanState) {
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.booleanState = booleanState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The group is skipped only when the low two bits equal 2 and the composer reports
        // skipping. For example, 6 & 3 = 2 can skip, while 3 or 7 always redraws.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long surfaceColor = ((ColorScheme) composer.consume(ThemeColors.LocalColorScheme)).surface;
            SurfaceKt.Surface(androidx.compose.foundation.layout.f_2.b, null, surfaceColor, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.composableLambda(1767079687, new OnboardingContentLambda(this.uiState, this.viewModel, this.booleanState), composer), composer, 12582918, 122);
        }
        return Unit.INSTANCE;
    }
}
