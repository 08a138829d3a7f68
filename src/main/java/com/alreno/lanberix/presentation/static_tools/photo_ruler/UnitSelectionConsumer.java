/*
 * Stores a chosen length unit. It keeps the index in memory and in the settings preferences, and
 * when a ruler view exists it copies the index to the shared unit mode and to the selected arrow
 * before redrawing.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.SharedPreferences;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

import java.util.function.Consumer;

public final class UnitSelectionConsumer implements Consumer {
    @Override
    public final void accept(Object value) {
        MainActivity.selectedUnitIndex = ((LengthUnit) value).index;

        SharedPreferences.Editor editor = MainActivity.settingsPrefs.edit();
        editor.putInt("key_lanberix_unit", MainActivity.selectedUnitIndex);
        // apply writes the preference asynchronously, so code running right after reads the
        // in-memory index set above.
        editor.apply();

        if(PhotoViewer.rulerView != null) {
            Dimensions.unitmode = MainActivity.selectedUnitIndex;
            // Only a selected arrow, while the selected object type is 0, takes the new unit and
            // refreshes its label.
            if((Dimensions.currentlySelectedArrow !=null) && (PhotoViewer.rulerView.currentlySelectedObjectType == 0)) {
                Dimensions.currentlySelectedArrow.unitMode = MainActivity.selectedUnitIndex;
                Dimensions.currentlySelectedArrow.updateLabel();
            }
            PhotoViewer.rulerView.invalidate();
        }
    }
}
