/*
 * Removes every arrow, text, square and angle measurement from the photo ruler by draining each
 * shared list in Dimensions until it is empty. Text, square and angle items are first taken off
 * their list, and then their handle and action-button views are detached from the layout_photos
 * RelativeLayout. Each such removal also turns zoom off, resets the zoom-move factor to 1.0, hides
 * the info button, clears the current selection of that kind and asks the Dimensions view to
 * redraw. As a Runnable it keeps no state of its own and can be posted to run later.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

public final class ClearItemsRunnable implements Runnable {

    @Override
    public final void run() {
        Button button = PhotoViewer.infoButton;
        // Arrows are removed through their own remove(), so this loop ends only if that call takes
        // the item out of arrowItems.
        while (!Dimensions.arrowItems.isEmpty()) {
            Dimensions.arrowItems.get(0).remove();
        }
        while (!Dimensions.textItems.isEmpty()) {
            TextItem item = Dimensions.textItems.get(0);
            // The item is dropped from the list before its views are detached, and that removal is
            // what lets the isEmpty check end the loop.
            Dimensions.textItems.remove(item);
            ViewGroup relativeLayout = (RelativeLayout) PhotoViewer.instance.findViewById(R.id.layout_photos);
            relativeLayout.removeView(item.leftHandle);
            relativeLayout.removeView(item.rightHandle);
            relativeLayout.removeView(item.actionButton);
            Dimensions.zoom = false;
            Dimensions.factorForZoomMove = 1.0f;
            PhotoViewer.infoButton.setVisibility(View.INVISIBLE);
            Dimensions.currentlySelectedText = null;
            Dimensions.This.invalidate();
        }
        while (!Dimensions.squareItems.isEmpty()) {
            SquareMeasure squareMeasure = Dimensions.squareItems.get(0);
            Dimensions.squareItems.remove(squareMeasure);
            ViewGroup relativeLayout = (RelativeLayout) squareMeasure.viewer.findViewById(R.id.layout_photos);
            relativeLayout.removeView(squareMeasure.centerHandle);
            relativeLayout.removeView(squareMeasure.actionButton);
            Dimensions.zoom = false;
            Dimensions.factorForZoomMove = 1.0f;
            PhotoViewer.infoButton.setVisibility(View.INVISIBLE);
            Dimensions.currentlySelectedSquare = null;
            Dimensions.This.invalidate();
        }
        while (!Dimensions.angleItems.isEmpty()) {
            AngleMeasurement angleMeasurement = Dimensions.angleItems.get(0);
            Dimensions.angleItems.remove(angleMeasurement);
            ViewGroup relativeLayout = (RelativeLayout) PhotoViewer.instance.findViewById(R.id.layout_photos);
            relativeLayout.removeView(angleMeasurement.centerHandle);
            relativeLayout.removeView(angleMeasurement.handle1);
            relativeLayout.removeView(angleMeasurement.handle2);
            relativeLayout.removeView(angleMeasurement.handle3);
            relativeLayout.removeView(angleMeasurement.handle4);
            relativeLayout.removeView(angleMeasurement.actionButton);
            Dimensions.zoom = false;
            Dimensions.factorForZoomMove = 1.0f;
            PhotoViewer.infoButton.setVisibility(View.INVISIBLE);
            Dimensions.currentlySelectedAngle = null;
            Dimensions.This.invalidate();
        }
    }
}
