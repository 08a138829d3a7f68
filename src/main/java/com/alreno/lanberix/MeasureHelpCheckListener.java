/*
 * Keeps the measure-help flag as the inverse of the checkbox and saves it under ShowMeasureHelp.
 * When settingsPrefs is null, only the in-memory flag changes and nothing is saved. apply writes
 * asynchronously and reports no failure.
 */
package com.alreno.lanberix;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

// checked   -> showMeasureHelp = false
// unchecked -> showMeasureHelp = true
// the choice is saved to the preferences right away
public final class MeasureHelpCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            MainActivity.showMeasureHelp = false;
            if (MainActivity.settingsPrefs != null) {
                SharedPreferences.Editor editor = MainActivity.settingsPrefs.edit();
                editor.putBoolean("ShowMeasureHelp", false);
                editor.apply();
            }
        } else {
            MainActivity.showMeasureHelp = true;
            if (MainActivity.settingsPrefs != null) {
                SharedPreferences.Editor editor = MainActivity.settingsPrefs.edit();
                editor.putBoolean("ShowMeasureHelp", true);
                editor.apply();
            }
        }
    }
}
