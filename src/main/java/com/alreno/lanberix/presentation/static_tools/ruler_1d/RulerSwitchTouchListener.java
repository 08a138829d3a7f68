/*
 * Touch handler for a menu entry shared by both rulers: mode 0 is the 1D ruler and any other mode
 * is the 2D ruler. A press tints the row. A release clears the tint and then acts. The 1D ruler
 * shows an information dialog whose show and dismiss listeners notify the main activity. The 2D
 * ruler serialises its state to JSON, starts the project-saving activity with it and finishes
 * itself. Both then close the menu popup. Any action other than down or up returns false.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import app.storage.RulerType;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.alreno.lanberix.data.model.static_tools.ZRulerBlob2;
import com.alreno.lanberix.presentation.archive.helper.StaticMultitypeProjectSaverProxyActivity;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.Ruler2;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;

public final class RulerSwitchTouchListener implements View.OnTouchListener {
    public final int mode;
    public final AppCompatActivity activity;
    public final LinearLayout layout;

    public RulerSwitchTouchListener(AppCompatActivity activity, LinearLayout layout, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        View layout = this.layout;
        AppCompatActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    rulerActivity ruler1dActivity = (rulerActivity) activity;
                    int action = event.getAction();
                    if (action != 0) {
                        if (action != 1) {
                            return handled;
                        }
                        layout.setBackgroundColor(0);
                        AlertDialog.Builder builder = new AlertDialog.Builder(ruler1dActivity);
                        String text = ruler1dActivity.getString(2131886649);
                        builder.setMessage(text);
                        // The positive button is handled by RulerInfoOkListener, built with this
                        // activity.
                        builder.setPositiveButton("OK", new RulerInfoOkListener(ruler1dActivity));
                        builder.setOnDismissListener(new RulerDismissListener());
                        Dialog dialog = builder.create();
                        // AlertDialog.Builder has no show listener setter, so the listener is
                        // attached to the created dialog before show() is called.
                        dialog.setOnShowListener(new RulerShowListener());
                        dialog.show();
                        ruler1dActivity.menuPopup.dismiss();
                    } else {
                        layout.setBackgroundColor(ruler1dActivity.highlightColor);
                    }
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
                        layout.setBackgroundColor(0);
                        Ruler2 ruler = ruler2dActivity.ruler;
                        // The blob captures the marks, the unit index, the fraction flag, the
                        // calibration flag and the unit name.
                        ZRulerBlob2 blob = new ZRulerBlob2(ruler.xMarks, ruler.yMarks,
                                ruler.unitIndex, !Ruler2.inchDecimalMode, ruler.selectionActive,
                                ruler.unitLabels[ruler.unitIndex]);
                        // Gson serialises the blob's fields by reflection into the JSON string
                        // carried by the intent.
                        Gson gson = new Gson();
                        // For example, a widthLabel of "10 cm" and a heightLabel of "5 cm" give
                        // the project name "10 cm x 5 cm".
                        String name = Ruler2.widthLabel + " x " + Ruler2.heightLabel;
                        // The intent carries the RULER_2D type, the name and the JSON. The last
                        // two arguments are passed through as given.
                        ruler2dActivity.startActivity(StaticMultitypeProjectSaverProxyActivity.Companion.createIntent(
                                ruler2dActivity, RulerType.RULER_2D, name, gson.toJson(blob), null,
                                ruler2dActivity.noJsonExtra));
                        // finish() does not return early from this method, so menuPopup.dismiss()
                        // below still runs after the saver activity has started.
                        ruler2dActivity.finish();
                        ruler2dActivity.menuPopup.dismiss();
                    } else {
                        layout.setBackgroundColor(ruler2dActivity.highlightColor);
                    }
                    return true;
                }
        }
    }
}
