/*
 * Applies text typed into an input dialog to a ruler item chosen by mode. Mode 0 casts the target
 * to an angle measurement and relabels it; any other mode casts it to a text item. Both paths
 * redraw afterwards.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import com.alreno.lanberix.data.model.static_tools.Dimensions;

import java.util.function.Consumer;

public final class LengthInputConsumer implements Consumer {
    public final int mode;

    public final Object target;

    public LengthInputConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        String input = (String) value;
        switch (mode) {
            case 0: {
                AngleMeasurement angle = (AngleMeasurement) target;
                if (!input.isEmpty()) {
                    // Non-empty input becomes the label with a degree sign appended, e.g. "45"
                    // gives "45°", and is kept as the custom value.
                    angle.label = input.concat("\u00b0");
                    angle.customValue = input;
                } else {
                    // Empty input drops the custom value and falls back to the measured degrees,
                    // e.g. 30 gives "30°".
                    angle.customValue = "";
                    angle.label = Integer.toString(angle.degrees) + "\u00b0";
                }
                angle.updateGeometry();
                Dimensions.This.invalidate();
                // After the redraw, the compose dialog opens again in the angle's color.
                angle.viewer.showComposeDialog(angle.color);
            } break;

            default: {
                TextItem item = (TextItem) target;
                if (!input.isEmpty()) {
                    item.text = input;
                    item.updateGeometry();
                } else {
                    // Empty input leaves the text unchanged and only clears the shared
                    // custom-length flag.
                    Dimensions.useCustomLengthValue = false;
                }
                PhotoViewer.rulerView.invalidate();
            }
        }
    }
}
