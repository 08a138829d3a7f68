/*
 * Global layout listener that recreates the ruler activity the first time a layout pass reaches
 * it.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.view.ViewTreeObserver;

public final class RecreateOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final rulerActivity2 activity;

    public RecreateOnLayoutListener(rulerActivity2 activity) {
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        rulerActivity2 activity = this.activity;
        // Once the flag is set, every later layout pass on this instance does nothing.
        if (activity.layoutPending) {
            return;
        }
        activity.recreate();
        activity.layoutPending = true;
    }
}
