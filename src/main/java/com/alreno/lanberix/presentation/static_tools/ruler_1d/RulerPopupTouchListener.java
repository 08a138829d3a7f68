/*
 * Switches the 1D ruler to inches, either as fractions or as decimals. Both inch options use the
 * static selectInchMode; this class passes fraction true. On release, that method sets the static
 * Ruler.inchFractionMode, stores 2 or 1 under "0", updates the menu icon, redraws and closes both
 * popups. rulerActivity.onCreate reads the stored value back, so the choice survives a restart.
 */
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
        return selectInchMode(activity, view, event, true);
    }

    /**
     * Shared by the two inch options of the 1D unit popup: highlights the option while pressed;
     * on release sets inches as fractions or decimals, stores the mode (pref "0": 2 or 1), shows
     * its icon in the menu and closes both popups.
     */
    static boolean selectInchMode(rulerActivity activity, View view, MotionEvent event, boolean fraction) {
        // ACTION_DOWN is consumed only to highlight the option and to receive the later ACTION_UP;
        // any other action returns false and changes nothing.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(activity.highlightColor);
            return true;
        }
        if (action != MotionEvent.ACTION_UP) {
            return false;
        }
        Ruler ruler = activity.ruler;
        // Fractions are whole inches and 1/32 parts; otherwise inches are shown as decimals.
        Ruler.inchFractionMode = fraction;
        // The static flag is set first, so the unit switch and the redraw below already see the
        // chosen inch style; showMenu reads the same flag to choose its icon.
        ruler.setUnitInch();
        SharedPreferences.Editor editor = MainActivity.settingsPrefs.edit();
        // Mode value 2 is inch fractions, 1 decimal inches.
        editor.putInt("0", fraction ? 2 : 1);
        editor.apply();
        // Fraction mode shows ruler_mode_inches_mm and decimal mode shows ruler_mode_inches_decim,
        // the same pairing showMenu uses.
        if (activity.menuPopup.isShowing()) {
            ((ImageView) activity.menuPopup.getContentView().findViewById(R.id.popup_btn_list)).setImageResource(
                    fraction ? R.drawable.ruler_mode_inches_mm : R.drawable.ruler_mode_inches_decim);
        }
        ruler.invalidate();
        view.setBackgroundColor(0);
        // The unit popup closes first, then the menu; the menu's own dismissal is what brings the
        // hidden buttons back.
        if (activity.unitPopup.isShowing()) {
            activity.unitPopup.dismiss();
        }
        if (activity.menuPopup != null) {
            activity.menuPopup.dismiss();
        }
        return true;
    }
}
