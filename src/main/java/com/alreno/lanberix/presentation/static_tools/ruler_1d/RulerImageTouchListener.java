/*
 * Touch handler for the inch option in a ruler's unit popup, shared by the 1D ruler (mode 0) and
 * the 2D ruler (any other mode). A press (action 0, ACTION_DOWN) tints the image with the
 * activity's highlight color. A release (action 1, ACTION_UP) switches that ruler to inches and
 * stores a value under key "0". It then updates the menu popup's list icon if the popup is
 * showing, redraws, clears the tint and closes the popups. Any other action returns false, so the
 * event is not consumed.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import app.popup.MenuPopupWindow;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.Ruler2;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;

public final class RulerImageTouchListener implements View.OnTouchListener {
    public final int mode;
    public final AppCompatActivity activity;
    public final ImageView image;

    public RulerImageTouchListener(AppCompatActivity activity, ImageView image, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.image = image;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        View image = this.image;
        AppCompatActivity activity = this.activity;
        // mode is fixed at construction and decides which activity type the activity is cast to. A
        // mismatch throws ClassCastException on the first touch.
        switch (mode) {
            case 0:
                {
                    rulerActivity ruler1dActivity = (rulerActivity) activity;
                    int action = event.getAction();
                    if (action != 0) {
                        if (action != 1) {
                            return handled;
                        }
                        // Inches go back to whole + fraction display; the scale is taken again
                        // from the base values.
                        Ruler.inchFractionMode = true;
                        Ruler ruler = ruler1dActivity.ruler;
                        // The second Ruler.UnitType constant is selected, and its ordinal picks
                        // the matching entry of unitFactors. Both scales become the base scale
                        // times that factor; for example, a base of 2.0 with a factor of 0.5 gives
                        // 1.0.
                        int ordinal = ruler.unitOrdinal = (ruler.unit = Ruler.UnitType.values()[1]).ordinal();
                        float baseScaleX = ruler.baseScaleX;
                        float factor = ruler.unitFactors[ordinal];
                        ruler.scaleX = baseScaleX * factor;
                        float scaleY = ruler.scaleY = ruler.baseScaleY * factor;
                        float[] markers = ruler.markerPositions;
                        // The measured length is recomputed as the distance between the first two
                        // markers times the vertical scale, taken as an absolute value. Markers at
                        // 100 and 40 with scaleY 0.5 give 30.
                        Ruler.measuredLength = Math.abs((markers[1] - markers[0]) * scaleY);
                        SharedPreferences.Editor editor = MainActivity.settingsPrefs.edit();
                        // Key "0" gets 0 here for the 1D ruler and 2 below for the 2D ruler.
                        editor.putInt("0", 0);
                        editor.apply();
                        if (ruler1dActivity.menuPopup.isShowing()) {
                            ((ImageView) ruler1dActivity.menuPopup.getContentView().findViewById(R.id.popup_btn_list))
                                    .setImageResource(2131231230);
                        }
                        ruler1dActivity.ruler.invalidate();
                        image.setBackgroundColor(0);
                        // unitPopup is dismissed without a null check. RulerTouchListener creates
                        // it before attaching this listener.
                        ruler1dActivity.unitPopup.dismiss();
                        MenuPopupWindow menuPopup = ruler1dActivity.menuPopup;
                        if (menuPopup != null) {
                            menuPopup.dismiss();
                        }
                    } else {
                        image.setBackgroundColor(ruler1dActivity.highlightColor);
                    }
                    // Both down and up return true, so the view keeps receiving the gesture
                    // through to the release.
                    return true;
                }
            default:
                {
                    rulerActivity2 ruler2dActivity = (rulerActivity2) activity;
                    int action = event.getAction();
                    if (action != 0) {
                        if (action != 1) {
                            return handled;
                        }
                        // RulerSwitchTouchListener saves the negation of this flag as the blob's
                        // fraction flag.
                        Ruler2.inchDecimalMode = false;
                        // For the 2D ruler, the unit and scale are set by setUnitInch instead of
                        // inline.
                        ruler2dActivity.ruler.setUnitInch();
                        SharedPreferences.Editor editor = MainActivity.settingsPrefs.edit();
                        editor.putInt("0", 2);
                        editor.apply();
                        if (ruler2dActivity.menuPopup.isShowing()) {
                            ((ImageView) ruler2dActivity.menuPopup.getContentView().findViewById(R.id.popup_btn_list))
                                    .setImageResource(2131231236);
                        }
                        ruler2dActivity.ruler.invalidate();
                        image.setBackgroundColor(0);
                        ruler2dActivity.secondPopup.dismiss();
                        MenuPopupWindow menuPopup = ruler2dActivity.menuPopup;
                        if (menuPopup != null) {
                            menuPopup.dismiss();
                        }
                    } else {
                        image.setBackgroundColor(ruler2dActivity.highlightColor);
                    }
                    return true;
                }
        }
    }
}
