package com.alreno.lanberix;

import androidx.activity.ComponentActivity;

/**
 * Runs injection once when the activity is created.
 */
public final class ActivityCreateListener implements e.b_2 {
    public final Hilt_MainActivity hiltActivity;

    public ActivityCreateListener(Hilt_MainActivity hiltActivity) {
        this.hiltActivity = hiltActivity;
    }

    @Override
    public final void a(ComponentActivity context) {
        Hilt_MainActivity hiltActivity = this.hiltActivity;
        // The injected flag keeps repeated create callbacks from injecting twice.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ((MainActivityInjector) hiltActivity.a()).inject((MainActivity) hiltActivity);
        }
    }
}
