/*
 * Switches the 1D ruler to millimetres when the option is released. It stores 3 under "0", which
 * rulerActivity.onCreate maps back to MM on the next start. It then updates the menu icon, redraws
 * the ruler and closes the unit popup and the menu.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;

/**
 * The 1D unit popup option "mm" (pref "0" = 3).
 */
public final class RulerOptionTouchListener implements View.OnTouchListener {
    public final rulerActivity activity;
    public final View view;
    public final int mode;

    public RulerOptionTouchListener(rulerActivity activity, View view, int mode) {
        this.activity = activity;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Consuming ACTION_DOWN is what makes the view receive the matching ACTION_UP; the
        // highlight shows the press.
        if (action == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(activity.highlightColor);
            return true;
        }
        // Moves and other actions are not consumed and change nothing.
        if (action != MotionEvent.ACTION_UP) {
            return false;
        }
        Ruler ruler = activity.ruler;
        ruler.setUnitMm();
        SharedPreferences.Editor editor = MainActivity.settingsPrefs.edit();
        // Mode value 3 is millimetres.
        editor.putInt("0", 3);
        editor.apply();
        // The icon is set only while the menu is showing, matching the icon showMenu picks for MM.
        if (activity.menuPopup.isShowing()) {
            ((ImageView) activity.menuPopup.getContentView().findViewById(R.id.popup_btn_list)).setImageResource(R.drawable.ruler_mode_mm_cm);
        }
        // Redraws with the new unit before both popups are closed.
        ruler.invalidate();
        // Colour 0 is fully transparent and removes the press highlight.
        view.setBackgroundColor(0);
        if (activity.unitPopup.isShowing()) {
            activity.unitPopup.dismiss();
        }
        if (activity.menuPopup != null) {
            activity.menuPopup.dismiss();
        }
        return true;
    }
}
