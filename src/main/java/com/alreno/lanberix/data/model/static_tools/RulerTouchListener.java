/*
 * Touch handler shared by two ruler screens and chosen by kind. Kind 0 hands the event to
 * Dimensions.onRulerTouch, and any other kind drives the toggle button of a rulerActivity2. For
 * the toggle, a down event swaps the button background and is consumed. An up event sets another
 * background and then leaves accurate mode, or leaves locked mode, or posts a delayed
 * SwitchRunnable when neither mode is on.
 */
package com.alreno.lanberix.data.model.static_tools;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.dispatch.SwitchRunnable;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.Ruler2;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;

public final class RulerTouchListener implements View.OnTouchListener {

    /**
     * Selects the branch in onTouch; any value other than 0 requires target to be a
     * rulerActivity2, or the cast throws ClassCastException.
     */
    public final int kind;
    public final KeyEvent.Callback target;

    public RulerTouchListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        KeyEvent.Callback callback = target;
        switch (kind) {
            case 0:
                return Dimensions.onRulerTouch((Dimensions)callback, view, motionEvent);
            default:
                int modeDefault = rulerActivity2.modeDefault;
                rulerActivity2 rulerActivity2 = (rulerActivity2) callback;
                int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP; moves, cancels and every other
                // action return false, so the button keeps whichever background the last down or
                // up gave it.
                if (action != 0) {
                    if (action != 1) {
                        return false;
                    }
                } else {
                    rulerActivity2.toggleButton.setBackgroundResource(2131231162);
                    return true;
                }
                rulerActivity2.toggleButton.setBackgroundResource(2131231161);
                Ruler2 ruler2 = rulerActivity2.ruler;
                // Only one step happens per release, and accurate mode is checked before locked
                // mode; both reset shiftAngularVelocity to 1.0 and set the same icon.
                if (ruler2.accurateMode) {
                    ruler2.accurateMode = false;
                    ruler2.shiftAngularVelocity = 1.0f;
                    rulerActivity2.toggleButton.setImageResource(2131231004);
                } else if (ruler2.lockedMode) {
                    ruler2.lockedMode = false;
                    ruler2.shiftAngularVelocity = 1.0f;
                    rulerActivity2.toggleButton.setImageResource(2131231004);
                } else {
                    // The Handler uses the current thread's looper, the main thread for touch
                    // events, and SwitchRunnable code 5 runs after MainActivity.defaultLimit
                    // milliseconds.
                    new Handler().postDelayed(new SwitchRunnable(rulerActivity2, 5), MainActivity.defaultLimit);
                }
                return true;
        }
    }
}
