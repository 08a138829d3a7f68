/*
 * Handles touches on the 2D ruler's menu button by working directly on the activity's public
 * menuButton and toggleButton fields. A down event shows the pressed drawable. An up event opens
 * the menu through the activity, restores the normal drawable and hides both buttons.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.view.MotionEvent;
import android.view.View;

import com.alreno.lanberix.R;

/**
 * The 2D ruler's menu button. Pressing it changes its background. Releasing it calls showMenu()
 * and hides the menu and mode buttons. The kind is the caller's dispatch number.
 */
public final class RulerMenuTouchListener implements View.OnTouchListener {
    public final rulerActivity2 activity;
    public final int kind;

    public RulerMenuTouchListener(rulerActivity2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean retval = false;
        switch (event.getAction()) {
            // Only down and up are consumed.
            case MotionEvent.ACTION_DOWN:
                activity.menuButton.setBackgroundResource(R.drawable.btn_default_pressed);
                // Consuming the down event is what makes the view deliver the matching up event to
                // this listener.
                retval = true;
                break;
            case MotionEvent.ACTION_UP:
                // The menu opens before the buttons are hidden; the menu's dismiss listener shows
                // them again.
                activity.showMenu();
                retval = true;
                // The normal drawable is restored on up rather than on a separate event, so the
                // pressed look lasts from down to release.
                activity.menuButton.setBackgroundResource(R.drawable.btn_default);
                activity.menuButton.setVisibility(View.INVISIBLE);
                activity.toggleButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        return retval;
    }
}
