/*
 * Runs when the 1D ruler activity's context becomes available. The injected flag is set before the
 * component is fetched, so repeated callbacks skip the block and the component is requested at
 * most once per activity instance.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RulerInjectListener implements OnContextAvailableListener {
    public final Hilt_rulerActivity activity;

    public RulerInjectListener(Hilt_rulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_rulerActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            RulerActivityInjector injector = (RulerActivityInjector) activity.generatedComponent();
            rulerActivity target = (rulerActivity) activity;
        }
    }
}
