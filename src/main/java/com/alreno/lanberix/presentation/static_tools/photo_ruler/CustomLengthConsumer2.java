/*
 * Takes the text typed as an arrow's length, applies it to the arrow's label and then redraws the
 * shared ruler view.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import com.alreno.lanberix.data.model.static_tools.Dimensions;

import java.util.function.Consumer;

public final class CustomLengthConsumer2 implements Consumer {
    public final RulerArrow arrow;

    public CustomLengthConsumer2(RulerArrow arrow) {
        this.arrow = arrow;
    }

    @Override
    public final void accept(Object value) {
        String text = (String) value;
        RulerArrow arrow = this.arrow;
        // Non-empty text is stored as the custom length exactly as typed, with no parsing. Empty
        // text clears it and also turns off the global Dimensions.useCustomLengthValue flag.
        if (!text.isEmpty()) {
            arrow.hasCustomLength = true;
            arrow.customLengthText = text;
            arrow.updateLabel();
        } else {
            Dimensions.useCustomLengthValue = false;
            arrow.hasCustomLength = false;
            arrow.customLengthText = "";
            arrow.updateLabel();
        }
        PhotoViewer.rulerView.invalidate();
    }
}
