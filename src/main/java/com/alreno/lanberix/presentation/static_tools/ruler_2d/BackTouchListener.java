/*
 * Handles touches on the corner back button: a press swaps in the pressed background, and a
 * release restores it and then closes the active selection, shows a rate dialog, or finishes the
 * activity.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.view.MotionEvent;
import android.view.View;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;

import app.callbacks.DispatchRunnable;
import app.rate.RateDialogLauncher;

public final class BackTouchListener implements View.OnTouchListener {
    public final rulerActivity2 activity;

    public BackTouchListener(rulerActivity2 activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled;
        rulerActivity2 activity = this.activity;
        int defaultMode = rulerActivity2.modeDefault;
        activity.getClass();
        int action = motionEvent.getAction();
        handled = true;
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; a press skips this block and only changes
        // the background.
        if (action != 0) {
            if (action == 1) {
                activity.cornerButton.setBackgroundResource(R.drawable.btn_default);
                // An open selection takes priority, so the first release leaves the selection
                // rather than the screen.
                if (activity.ruler.selectionActive) {
                    activity.hideOverlay();
                } else if (MainActivity.isPlusActive()) {
                    RateDialogLauncher.INSTANCE.show(activity, "back_ruler_activity_2", new DispatchRunnable(activity, 9));
                } else {
                    activity.finish();
                }
            } else {
                // Moves, cancels and other actions return false, so the event is not consumed.
                handled = false;
            }
            return handled;
        }
        activity.cornerButton.setBackgroundResource(R.drawable.btn_default_pressed);
        return handled;
    }
}
