/*
 * Applies a picked color, passed in as a boxed Integer, to whichever ruler object is currently
 * selected, and also to the info button text and the ruler view's aim paint.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import com.alreno.lanberix.data.model.static_tools.Dimensions;

import java.util.function.Consumer;

public final class ColorChangeListener implements Consumer {

    public final PhotoViewer viewer;

    public ColorChangeListener(PhotoViewer photoViewer) {
        viewer = photoViewer;
    }

    /**
     * @see Consumer#accept(Object)
     */
    @Override
    public final void accept(Object obj) {
        // A value that is not an Integer fails this cast, and a null value fails unboxing.
        int i = (Integer) obj;
        // Selected object type: 0 arrow, 1 angle, 2 square, 3 text
        RulerArrow currentlySelectedArrow = Dimensions.currentlySelectedArrow;
        // Each block needs both a stored selection of its kind and a matching type code, so at
        // most one object is recolored even when several selections are non-null.
        if (currentlySelectedArrow != null && PhotoViewer.rulerView.currentlySelectedObjectType == 0) {
            currentlySelectedArrow.setColor(i);
        }
        AngleMeasurement currentlySelectedAngle = Dimensions.currentlySelectedAngle;
        if (currentlySelectedAngle != null && PhotoViewer.rulerView.currentlySelectedObjectType == 1) {
            currentlySelectedAngle.setColor(i);
        }
        SquareMeasure currentlySelectedSquare = Dimensions.currentlySelectedSquare;
        if (currentlySelectedSquare != null && PhotoViewer.rulerView.currentlySelectedObjectType == 2) {
            currentlySelectedSquare.setColor(i);
        }
        TextItem currentlySelectedText = Dimensions.currentlySelectedText;
        if (currentlySelectedText != null && PhotoViewer.rulerView.currentlySelectedObjectType == 3) {
            currentlySelectedText.setColor(i);
        }
        PhotoViewer.infoButton.setTextColor(i);
        PhotoViewer.rulerView.invalidate();
        PhotoViewer.rulerView.paintForAim.setColor(i);
    }
}
