package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import com.alreno.lanberix.data.model.static_tools.Dimensions;

import java.util.function.BiConsumer;

/**
 * Applies text typed for a ruler arrow's length. The first argument is the entered text and the
 * second is the chosen LengthUnit.
 */
public final class LengthInputApplier implements BiConsumer {
    public final RulerArrow arrow;

    public LengthInputApplier(RulerArrow arrow) {
        this.arrow = arrow;
    }

    @Override
    public final void accept(Object value, Object unit) {
        String text = (String) value;
        LengthUnit lengthUnit = (LengthUnit) unit;
        RulerArrow arrow = this.arrow;
        // The raw text is stored even when empty, so the label can show exactly what was typed.
        arrow.customLengthText = text;
        if (text.isEmpty()) {
            arrow.hasCustomLength = false;
        } else {
            // The value is converted by the unit's factor. For example, "2" with a factor of 10
            // gives 20. Text that is not a number makes parseFloat throw.
            // A decimal comma reads as a point; other text leaves the arrow without a custom length.
            text = text.replace(',', '.');
            try {
                arrow.customLength = Float.parseFloat(text) * lengthUnit.factor;
                arrow.hasCustomLength = true;
            } catch (NumberFormatException nfe) {
                arrow.hasCustomLength = false;
            }
        }
        arrow.updateLabel();
        Dimensions.This.invalidate();
        // This runs last, so the indicator takes the arrow's colour after the label and view have
        // been updated.
        arrow.viewer.showComposeDialog(arrow.color);
    }
}
