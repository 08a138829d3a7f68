/*
 * Runs the activity's one-time injection step when its context first becomes available: it marks
 * the owner as injected, then fetches the generated component and casts it and the owner to their
 * expected types.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectListener implements OnContextAvailableListener {
    public final Hilt_rulerActivity2 activity;

    public ActivityInjectListener(Hilt_rulerActivity2 activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_rulerActivity2 owner = this.activity;
        // The flag limits this body to a single run per activity instance, even if the callback
        // fires again.
        if (!owner.injected) {
            owner.injected = true;
            // The entry point declares nothing to inject; the casts only check the component and activity types.
            RulerActivityEntryPoint entryPoint = (RulerActivityEntryPoint) owner.generatedComponent();
            rulerActivity2 target = (rulerActivity2) owner;
        }
    }
}
