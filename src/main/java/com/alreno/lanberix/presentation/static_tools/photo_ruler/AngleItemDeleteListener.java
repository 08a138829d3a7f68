/*
 * Deletes one angle measurement when a dialog button is pressed. It drops the angle from the
 * shared list and detaches its center handle, four handles and action button from the photo
 * layout. It then switches zoom off, hides the info button and clears the angle selection before
 * redrawing the ruler view.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

public final class AngleItemDeleteListener implements DialogInterface.OnClickListener {
    public final AngleMeasurement angleItem;

    public AngleItemDeleteListener(AngleMeasurement angleItem) {
        this.angleItem = angleItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Dimensions.angleItems.remove(angleItem);

        ((RelativeLayout)(PhotoViewer.instance.findViewById(R.id.layout_photos))).removeView(angleItem.centerHandle);
        ((RelativeLayout)(PhotoViewer.instance.findViewById(R.id.layout_photos))).removeView(angleItem.handle1);
        ((RelativeLayout)(PhotoViewer.instance.findViewById(R.id.layout_photos))).removeView(angleItem.handle2);
        ((RelativeLayout)(PhotoViewer.instance.findViewById(R.id.layout_photos))).removeView(angleItem.handle3);
        ((RelativeLayout)(PhotoViewer.instance.findViewById(R.id.layout_photos))).removeView(angleItem.handle4);
        ((RelativeLayout)(PhotoViewer.instance.findViewById(R.id.layout_photos))).removeView(angleItem.actionButton);
        // Zoom is turned off and its move factor reset to 1 together, so both return to their
        // unzoomed state.
        Dimensions.zoom = false;
        Dimensions.factorForZoomMove = 1;
        PhotoViewer.infoButton.setVisibility(View.INVISIBLE);
        // The selection is cleared rather than moved to another item, which is why the info button
        // is hidden just above.
        Dimensions.currentlySelectedAngle =null;
        Dimensions.This.invalidate();
    }
}
