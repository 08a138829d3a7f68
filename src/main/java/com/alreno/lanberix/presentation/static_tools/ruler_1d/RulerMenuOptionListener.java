package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;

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
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(activity.highlightColor);
            return true;
        }
        if (action != MotionEvent.ACTION_UP) {
            return false;
        }
        Ruler ruler = activity.ruler;
        // Inches are shown as decimals.
        Ruler.inchFractionMode = false;
        ruler.setUnitInch();
        SharedPreferences.Editor editor = MainActivity.settingsPrefs.edit();
        // Mode value 1 is decimal inches.
        editor.putInt("0", 1);
        editor.apply();
        if (activity.menuPopup.isShowing()) {
            ((ImageView) activity.menuPopup.getContentView().findViewById(R.id.popup_btn_list)).setImageResource(R.drawable.ruler_mode_inches_decim);
        }
        ruler.invalidate();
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
