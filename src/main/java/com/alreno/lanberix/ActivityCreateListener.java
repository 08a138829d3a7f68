/*
 * Injects a MainActivity as soon as its context becomes available. The listener holds the
 * Hilt_MainActivity, checks and sets its injected flag, and then asks the activity's generated
 * component to inject it.
 */
package com.alreno.lanberix;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityCreateListener implements OnContextAvailableListener {
    public final Hilt_MainActivity hiltActivity;

    public ActivityCreateListener(Hilt_MainActivity hiltActivity) {
        this.hiltActivity = hiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_MainActivity hiltActivity = this.hiltActivity;
        // The flag keeps injection to at most once, even if the context-available callback fires
        // again.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ((MainActivityInjector) hiltActivity.generatedComponent()).inject((MainActivity) hiltActivity);
        }
    }
}
