package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;

/**
 * The 1D unit popup option "inch fraction" (pref "0" = 2).
 */
public final class RulerPopupTouchListener implements View.OnTouchListener {
    public final rulerActivity activity;
    public final View view;
    public final int mode;

    public RulerPopupTouchListener(rulerActivity activity, View view, int mode) {
        this.activity = activity;
        this.view = view;
        this.mode = mode;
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
        // Inches are shown as whole inches and 1/32 fractions.
        Ruler.inchFractionMode = true;
        ruler.setUnitInch();
        SharedPreferences.Editor editor = MainActivity.settingsPrefs.edit();
        // Mode value 2 is inch fractions.
        editor.putInt("0", 2);
        editor.apply();
        if (activity.menuPopup.isShowing()) {
            ((ImageView) activity.menuPopup.getContentView().findViewById(R.id.popup_btn_list)).setImageResource(R.drawable.ruler_mode_inches_mm);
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
