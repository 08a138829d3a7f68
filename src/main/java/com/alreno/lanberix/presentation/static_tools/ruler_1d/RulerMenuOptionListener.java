/*
 * Handles the 1D decimal-inch option by calling RulerPopupTouchListener.selectInchMode with
 * fraction false. That call stores 1 under "0", switches the ruler to inches and shows the decimal
 * icon.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import android.view.MotionEvent;
import android.view.View;

/**
 * The 1D unit popup option "inch decimal" (pref "0" = 1).
 */
public final class RulerMenuOptionListener implements View.OnTouchListener {
    public final rulerActivity activity;
    public final View view;

    public RulerMenuOptionListener(rulerActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return RulerPopupTouchListener.selectInchMode(activity, view, event, false);
    }
}
