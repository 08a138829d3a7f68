/*
 * Applies dialog input to a ruler item chosen by mode: mode 0 sets an angle's custom value, any
 * other mode replaces a text item's text. Each path rebuilds the item's geometry and redraws.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import com.alreno.lanberix.data.model.static_tools.Dimensions;

import java.util.function.Consumer;

public final class TextInputConsumer implements Consumer {
    public final int mode;
    public final Object target;

    public TextInputConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        String input = (String) value;
        switch (mode) {
            case 0: {
                AngleMeasurement angle = (AngleMeasurement) target;
                // Non-empty input becomes the angle's custom value before its geometry is rebuilt.
                if (!input.isEmpty()) {
                    angle.customValue = input;
                    angle.updateGeometry();
                } else {
                    // Empty input clears both the shared custom-length flag and the angle's custom
                    // value, then rebuilds the geometry the same way.
                    Dimensions.useCustomLengthValue = false;
                    angle.customValue = "";
                    angle.updateGeometry();
                }
                PhotoViewer.rulerView.invalidate();
            } break;

            default: {
                TextItem item = (TextItem) target;
                // The text is set even when empty; after the redraw, the compose dialog opens
                // again in the item's color.
                item.text = input;
                item.updateGeometry();
                Dimensions.This.invalidate();
                item.viewer.showComposeDialog(item.color);
            }
        }
    }
}
