/*
 * Deletes a text item when its dialog button is pressed. It removes the item from the shared list
 * and takes its two handles and action button out of the photo layout. It then switches zoom off,
 * hides the info button and clears the text selection before redrawing.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

public final class TextItemDeleteListener implements DialogInterface.OnClickListener {
    public final TextItem textItem;

    public TextItemDeleteListener(TextItem textItem) {
        this.textItem = textItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Dimensions.textItems.remove(textItem);
        ((RelativeLayout) PhotoViewer.instance.findViewById(R.id.layout_photos)).removeView(textItem.leftHandle);
        ((RelativeLayout) (PhotoViewer.instance.findViewById(R.id.layout_photos))).removeView(textItem.rightHandle);
        ((RelativeLayout) (PhotoViewer.instance.findViewById(R.id.layout_photos))).removeView(textItem.actionButton);
        // Zoom is turned off and its move factor reset to 1 together, matching the angle delete
        // path.
        Dimensions.zoom = false;
        Dimensions.factorForZoomMove = 1;
        PhotoViewer.infoButton.setVisibility(View.INVISIBLE);
        // Only the text selection is cleared; any selected arrow, angle or square is left as it
        // is.
        Dimensions.currentlySelectedText = null;
        Dimensions.This.invalidate();
    }
}
