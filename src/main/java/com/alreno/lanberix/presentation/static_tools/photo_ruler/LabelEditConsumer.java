/*
 * Handles an edited label for a square measurement: non-empty text becomes both its label and its
 * user label, while empty text clears the user label and falls back to the area.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import com.alreno.lanberix.data.model.static_tools.Dimensions;

import java.util.Locale;
import java.util.function.BiConsumer;

public final class LabelEditConsumer implements BiConsumer {

    public final SquareMeasure item;

    public LabelEditConsumer(SquareMeasure squareMeasure) {
        item = squareMeasure;
    }

    /**
     * @see BiConsumer#accept(Object, Object)
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        String str = (String) obj;
        this.item.label = str;
        if (!str.isEmpty()) {
            this.item.userLabel = this.item.label;
        } else {
            this.item.userLabel = "";
            // Two decimals in the default locale, so an area of 3.14159 becomes 3.14, or 3,14
            // where a comma is the decimal mark.
            this.item.label = String.format(Locale.getDefault(), "%.2f", this.item.area);
        }
        this.item.recalculate();
        Dimensions.This.invalidate();
        this.item.viewer.showComposeDialog(this.item.color);
    }
}
