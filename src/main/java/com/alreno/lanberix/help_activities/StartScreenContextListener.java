/*
 * Context-available callback registered by Hilt_StartScreen's constructor. The first time it
 * fires, it sets injected and asks the generated component, as a StartScreenHandler, to inject the
 * activity; later calls do nothing. The cast requires the activity to be a StartScreen.
 */
package com.alreno.lanberix.help_activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class StartScreenContextListener implements OnContextAvailableListener {

    public final Hilt_StartScreen activity;

    public StartScreenContextListener(Hilt_StartScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((StartScreenHandler) activity.generatedComponent())
                    .injectStartScreen((StartScreen) this.activity);
        }
    }
}
