package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import androidx.activity.ComponentActivity;

/**
 * Runs once when the context becomes available. The injected flag prevents a repeat.
 */
public final class RulerInjectListener implements e.b_2 {
    public final Hilt_rulerActivity activity;

    public RulerInjectListener(Hilt_rulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ComponentActivity context) {
        Hilt_rulerActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            RulerActivityInjector injector = (RulerActivityInjector) activity.generatedComponent();
            rulerActivity target = (rulerActivity) activity;
        }
    }
}
