package com.alreno.lanberix.presentation.mainonboarding;

import Aa.p_2;

import W.i_2;

import onboarding.OnboardingScreenKt;

import na.C_2;

import app.callbacks.LazyValueSupplier;

/**
 * Composable body for the onboarding screen, passing it a callback bound to the activity.
 */
public final class MainOnboardingContent implements p_2 {

    public final MainOnboardingActivity activity;

    public MainOnboardingContent(MainOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object composer, Object p1) {
        i_2 composer2 = (i_2)composer;
        int flags = ((Number)p1).intValue();
        // When bit 1 of the low two bits is clear and the composer allows skipping, recomposition
        // is skipped; flags 2 with skipping allowed means nothing changed.
        if ((flags & 3) == 2 && composer2.i()) {
            composer2.C();
        } else {
            composer2.K(1071711657);
            MainOnboardingActivity onboardingActivity = activity;
            boolean changed = composer2.J(onboardingActivity);
            Object remembered = composer2.v();
            // The callback is rebuilt only if the activity changed or nothing has been remembered
            // yet, so the same instance survives recompositions.
            if (changed || remembered == i_2.a_2.a) {
                remembered = new LazyValueSupplier(onboardingActivity, 8);
                composer2.p(remembered);
            }
            Aa.a_2 openNood = (Aa.a_2)remembered;
            // Closes the group opened above; the start and end calls must stay paired.
            composer2.E();
            OnboardingScreenKt.onboardingContent(openNood, null, composer2, 0);
        }
        return C_2.a;
    }
}
