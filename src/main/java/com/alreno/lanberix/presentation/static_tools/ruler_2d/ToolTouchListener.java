/*
 * One touch listener class serves two menu items, chosen by the mode passed in. In mode 0 the view
 * is an image, and a release switches the ruler to the unit with ordinal 1, works out both lengths
 * again, saves the choice, refreshes the menu icon and closes both popups. In any other mode the
 * view is a row layout, and a release toggles the lock and closes the menu popup. In both modes a
 * press paints the highlight color and other actions are not consumed.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;

import app.popup.MenuPopupWindow;

public final class ToolTouchListener implements View.OnTouchListener {
    public final rulerActivity2 activity;
    /**
     * Selects the branch in onTouch: 0 is the unit item, and every other value is the lock row.
     */
    public final int mode;
    public final View view;

    public ToolTouchListener(rulerActivity2 activity, View view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.view = view;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled;
        // The cast differs by branch, so the view passed in must match the mode: an ImageView for
        // 0 and a LinearLayout otherwise, or a ClassCastException is thrown.
        View target = this.view;
        final rulerActivity2 activity = this.activity;
        switch (this.mode) {
            case 0:
                int defaultMode = rulerActivity2.modeDefault;
                activity.getClass();
                handled = true;
                int action = motionEvent.getAction();
                ImageView imageView = (ImageView) target;
                if (action != 0) {
                    if (action == 1) {
                        Ruler2.unitPickerOpen = false;
                        Ruler2 ruler = activity.ruler;
                        ruler.getClass();
                        Ruler2.Unit unit = Ruler2.Unit.values()[1];
                        ruler.unit = unit;
                        ruler.unitIndex = unit.ordinal();
                        float baseScale = ruler.baseScale;
                        // Both scales take the new unit's factor. With base scale 2 and factor 0.5
                        // the scale is 1, and y marks at 600 and 200 give lengthY 400.
                        float factor = ruler.unitFactors[ruler.unitIndex];
                        ruler.scale = baseScale * factor;
                        ruler.secondaryScale = ruler.secondaryBaseScale * factor;
                        float[] xMarks = ruler.xMarks;
                        float lengthX = Math.abs((xMarks[1] - xMarks[0]) * ruler.scale);
                        Ruler2.lengthX = lengthX;
                        float[] yMarks = ruler.yMarks;
                        float lengthY = Math.abs((yMarks[1] - yMarks[0]) * ruler.scale);
                        Ruler2.lengthY = lengthY;
                        SharedPreferences.Editor edit = MainActivity.settingsPrefs.edit();
                        // Stores 0 under key "0"; the other unit listener writes 3 there instead.
                        edit.putInt("0", 0);
                        edit.apply();
                        // The icon is refreshed only while the menu popup is on screen.
                        if (activity.menuPopup.isShowing()) {
                            ((ImageView) activity.menuPopup.getContentView().findViewById(R.id.popup_btn_list)).setImageResource(R.drawable.ic_menu_gallery);
                        }
                        activity.ruler.invalidate();
                        imageView.setBackgroundColor(0);
                        activity.secondPopup.dismiss();
                        MenuPopupWindow menuPopupWindow = activity.menuPopup;
                        if (menuPopupWindow != null) {
                            menuPopupWindow.dismiss();
                        }
                    } else {
                        handled = false;
                    }
                } else {
                    imageView.setBackgroundColor(activity.highlightColor);
                }
                return handled;
            default:
                int unusedDefaultMode = rulerActivity2.modeDefault;
                activity.getClass();
                handled = true;
                int action2 = motionEvent.getAction();
                LinearLayout linearLayout = (LinearLayout) target;
                if (action2 != 0) {
                    if (action2 == 1) {
                        // A release clears the highlight, toggles the lock and then closes the
                        // menu popup; unlike mode 0, the second popup is left open.
                        linearLayout.setBackgroundColor(0);
                        activity.toggleLock();
                        activity.menuPopup.dismiss();
                    } else {
                        handled = false;
                    }
                } else {
                    linearLayout.setBackgroundColor(activity.highlightColor);
                }
                return handled;
        }
    }
}
