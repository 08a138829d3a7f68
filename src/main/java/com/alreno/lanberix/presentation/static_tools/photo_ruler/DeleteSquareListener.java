/*
 * Dialog button listener that deletes one area measurement. It drops the square from
 * Dimensions.squareItems, removes its center handle and menu button from the photo layout, and
 * resets the shared zoom state. It then hides the info button, clears the selected-square slot and
 * redraws.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

public final class DeleteSquareListener implements DialogInterface.OnClickListener {
    public final SquareMeasure square;

    public DeleteSquareListener(SquareMeasure square) {
        this.square = square;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Dimensions.squareItems.remove(this.square);
        RelativeLayout layout = (RelativeLayout) this.square.viewer.findViewById(R.id.layout_photos);
        layout.removeView(this.square.centerHandle);
        layout.removeView(this.square.actionButton);
        Dimensions.zoom = false;
        Dimensions.factorForZoomMove = 1.0F;
        PhotoViewer.infoButton.setVisibility(View.INVISIBLE);

        // Clearing the slot stops a later select call from deselecting the removed square.
        Dimensions.currentlySelectedSquare = null;
        Dimensions.This.invalidate();
    }
}
