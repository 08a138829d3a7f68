/*
 * Takes a unit choice and records its index both in MainActivity and in the settings preferences.
 * It changes the photo ruler only when a ruler view exists. There, the index becomes the default
 * unit for new items and is copied onto the selected arrow or square, which then recomputes its
 * label or measurement before the view redraws.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.SharedPreferences;

import java.util.function.Consumer;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

/**
 * Stores the chosen unit and saves it in preferences under "key_lanberix_unit". Then it relabels
 * whatever is selected.
 */
public final class UnitPreferenceListener implements Consumer {
    @Override
    public final void accept(Object unit) {
        LengthUnit lengthUnit = (LengthUnit) unit;
        MainActivity.selectedUnitIndex = lengthUnit.index;
        SharedPreferences.Editor editor = MainActivity.settingsPrefs.edit();
        editor.putInt("key_lanberix_unit", MainActivity.selectedUnitIndex);
        // apply() writes to disk in the background, but the static selectedUnitIndex above is
        // already updated, so the code below reads the new value at once.
        editor.apply();
        // With no ruler view, only the stored preference and MainActivity's index change, and
        // nothing is redrawn.
        if (PhotoViewer.rulerView != null) {
            Dimensions.unitmode = MainActivity.selectedUnitIndex;
            // selected object type 0 is an arrow, 2 is a square
            RulerArrow currentlySelectedArrow = Dimensions.currentlySelectedArrow;
            if (currentlySelectedArrow != null && PhotoViewer.rulerView.currentlySelectedObjectType == 0) {
                currentlySelectedArrow.unitMode = MainActivity.selectedUnitIndex;
                Dimensions.currentlySelectedArrow.updateLabel();
            }
            SquareMeasure currentlySelectedSquare = Dimensions.currentlySelectedSquare;
            if (currentlySelectedSquare != null && PhotoViewer.rulerView.currentlySelectedObjectType == 2) {
                currentlySelectedSquare.unitIndex = MainActivity.selectedUnitIndex;
                Dimensions.currentlySelectedSquare.recalculate();
            }
            PhotoViewer.rulerView.invalidate();
        }
    }
}
