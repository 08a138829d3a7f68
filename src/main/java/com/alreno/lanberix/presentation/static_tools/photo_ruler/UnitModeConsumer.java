/*
 * Saves a newly chosen length unit as the app-wide index and in the settings preferences, and,
 * while a ruler view exists, applies it to the ruler and to the selected square.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.SharedPreferences;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

import java.util.function.Consumer;

public final class UnitModeConsumer implements Consumer {

    @Override
    public final void accept(Object obj) {
        MainActivity.selectedUnitIndex = ((LengthUnit) obj).index;
        SharedPreferences.Editor edit = MainActivity.settingsPrefs.edit();
        edit.putInt("key_lanberix_unit", MainActivity.selectedUnitIndex);
        // apply writes the preference asynchronously, so the code below reads the in-memory index
        // set above, not the stored value.
        edit.apply();
        if (PhotoViewer.rulerView != null) {
            Dimensions.unitmode = MainActivity.selectedUnitIndex;
            if (Dimensions.currentlySelectedSquare != null && PhotoViewer.rulerView.currentlySelectedObjectType == 2) {
                Dimensions.currentlySelectedSquare.unitIndex = MainActivity.selectedUnitIndex;
                Dimensions.currentlySelectedSquare.recalculate();
            }
            PhotoViewer.rulerView.invalidate();
        }
    }
}
