package com.alreno.lanberix.help_activities;

import androidx.activity.ComponentActivity;

public final class StartScreenContextListener implements e.b_2  {

    public final Hilt_StartScreen activity;

    public StartScreenContextListener(Hilt_StartScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ComponentActivity context) {
        // The injected flag makes injection run only once even if the context becomes available
        // again.
        if (!activity.injected) {
            activity.injected = true;
            ((StartScreenHandler) activity.a())
                    .handle((StartScreen) this.activity);
        }
    }
}
