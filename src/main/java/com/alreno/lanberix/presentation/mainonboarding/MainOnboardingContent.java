/*
 * Compose content lambda for the onboarding activity. It remembers a no-argument callback built
 * from the activity and passes it to the onboarding screen composable. The callback is rebuilt
 * only when the activity instance changes or nothing has been remembered yet.
 */
package com.alreno.lanberix.presentation.mainonboarding;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import onboarding.OnboardingScreenKt;

import app.callbacks.LazyValueSupplier;

public final class MainOnboardingContent implements Function2 {

    public final MainOnboardingActivity activity;

    public MainOnboardingContent(MainOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object composer, Object p1) {
        Composer composer2 = (Composer)composer;
        int flags = ((Number)p1).intValue();
        // Low two flag bits equal to 2 mean the inputs are unchanged; if the composer also allows
        // skipping, the previous output is kept.
        if ((flags & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            composer2.startReplaceGroup(1071711657);
            MainOnboardingActivity onboardingActivity = activity;
            boolean changed = composer2.changed(onboardingActivity);
            Object remembered = composer2.rememberedValue();
            // Empty marks a slot with nothing remembered yet, so the first composition always
            // builds the callback.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new LazyValueSupplier(onboardingActivity, 8);
                composer2.updateRememberedValue(remembered);
            }
            Function0 openNood = (Function0)remembered;
            composer2.endReplaceGroup();
            // A stable remembered callback lets the onboarding screen avoid recomposing just
            // because a new lambda instance appeared.
            OnboardingScreenKt.onboardingContent(openNood, null, composer2, 0);
        }
        return Unit.INSTANCE;
    }
}
