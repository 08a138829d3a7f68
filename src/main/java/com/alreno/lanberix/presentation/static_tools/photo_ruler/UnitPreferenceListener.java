package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.SharedPreferences;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

/**
 * Stores the chosen unit and saves it in preferences under "key_lanberix_unit". Then it relabels
 * whatever is selected.
 */
public final class UnitPreferenceListener implements E1.a_2 {
    @Override
    public final void accept(Object unit) {
        LengthUnit lengthUnit = (LengthUnit) unit;
        MainActivity.unitIndex = lengthUnit.index;
        SharedPreferences.Editor editor = MainActivity.preferences.edit();
        editor.putInt("key_lanberix_unit", MainActivity.unitIndex);
        editor.apply();
        // Preferences are saved even when no dimensions view exists yet. In that case only the
        // label update is skipped.
        if (PhotoViewer.dimensionsView != null) {
            Dimensions.unitmode = MainActivity.unitIndex;
            // selected object type 0 is an arrow, 2 is a square
            RulerArrow currentlySelectedArrow = Dimensions.currentlySelectedArrow;
            // An object is relabelled only if it is non-null and its type matches what the view
            // says is selected.
            if (currentlySelectedArrow != null && PhotoViewer.dimensionsView.currentlySelectedObjectType == 0) {
                currentlySelectedArrow.unitMode = MainActivity.unitIndex;
                Dimensions.currentlySelectedArrow.updateLabel();
            }
            RulerSquare currentlySelectedSquare = Dimensions.currentlySelectedSquare;
            if (currentlySelectedSquare != null && PhotoViewer.dimensionsView.currentlySelectedObjectType == 2) {
                currentlySelectedSquare.unitMode = MainActivity.unitIndex;
                Dimensions.currentlySelectedSquare.updateLabel();
            }
            PhotoViewer.dimensionsView.invalidate();
        }
    }
}
