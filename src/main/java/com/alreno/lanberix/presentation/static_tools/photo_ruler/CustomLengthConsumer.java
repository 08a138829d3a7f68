/*
 * Stores a user-entered length label on one square measurement and recalculates it; an empty entry
 * also turns off custom length values for every item, and the ruler view then redraws.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import com.alreno.lanberix.data.model.static_tools.Dimensions;

import java.util.function.Consumer;

public final class CustomLengthConsumer implements Consumer {

    public final SquareMeasure item;

    public CustomLengthConsumer(SquareMeasure squareMeasure) {
        item = squareMeasure;
    }


    /**
     * @see Consumer#accept(Object)
     */
    @Override
    public final void accept(Object obj) {
        String str = (String) obj;
        this.item.userLabel = str;
        this.item.recalculate();
        if (str.isEmpty()) {
            Dimensions.useCustomLengthValue = false;
        }
        PhotoViewer.rulerView.invalidate();
    }
}
