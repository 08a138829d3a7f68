/*
 * Touch listener for a unit option in the second popup. A press highlights the icon. A release
 * switches the ruler to the unit with ordinal 2, works out the lengths again, stores the choice in
 * the settings, updates the menu icon, and closes both popups.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;

import app.popup.MenuPopupWindow;

public final class RulerModeTouchListener implements View.OnTouchListener {
    public final rulerActivity2 activity;
    public final ImageView imageView;

    public RulerModeTouchListener(rulerActivity2 activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        rulerActivity2 activity = this.activity;
        int defaultMode = rulerActivity2.modeDefault;
        activity.getClass();
        boolean handled = true;
        int action = motionEvent.getAction();
        ImageView imageView = this.imageView;
        // Action 0 (ACTION_DOWN) only paints the highlight color; action 1 (ACTION_UP) does the
        // switch.
        if (action != 0) {
            if (action == 1) {
                Ruler2.unitPickerOpen = false;
                Ruler2 ruler = activity.ruler;
                ruler.getClass();
                // Picks the unit with ordinal 2. Unlike the mode-0 path, it also applies the mm
                // factor after the lengths are worked out again.
                Ruler2.Unit unit = Ruler2.Unit.values()[2];
                ruler.unit = unit;
                ruler.unitIndex = unit.ordinal();
                float baseScale = ruler.baseScale;
                // The factor comes from the table at the new unit's index and scales both base
                // scales. For example, base scale 0.5 and factor 2 give a scale of 1.0, and x
                // marks at 300 and 100 then give lengthX 200.
                float factor = ruler.unitFactors[ruler.unitIndex];
                ruler.scale = baseScale * factor;
                ruler.secondaryScale = ruler.secondaryBaseScale * factor;
                float[] xMarks = ruler.xMarks;
                // Math.abs makes the length independent of which mark lies further along.
                float lengthX = Math.abs((xMarks[1] - xMarks[0]) * ruler.scale);
                Ruler2.lengthX = lengthX;
                float[] yMarks = ruler.yMarks;
                float lengthY = Math.abs((yMarks[1] - yMarks[0]) * ruler.scale);
                Ruler2.lengthY = lengthY;
                ruler.applyMmScale();
                SharedPreferences.Editor edit = MainActivity.settingsPrefs.edit();
                // Writes 3 under key "0"; the mode-0 tool listener writes 0 there instead.
                edit.putInt("0", 3);
                edit.apply();
                // The icon changes only while the menu popup is showing.
                if (activity.menuPopup.isShowing()) {
                    ((ImageView) activity.menuPopup.getContentView().findViewById(R.id.popup_btn_list)).setImageResource(R.drawable.ic_measuremode);
                }
                activity.ruler.invalidate();
                imageView.setBackgroundColor(0);
                activity.secondPopup.dismiss();
                MenuPopupWindow menuPopupWindow = activity.menuPopup;
                if (menuPopupWindow != null) {
                    menuPopupWindow.dismiss();
                }
            } else {
                // Other actions return false, so the event is not consumed.
                handled = false;
            }
        } else {
            imageView.setBackgroundColor(activity.highlightColor);
        }
        return handled;
    }
}
