/*
 * Click handler for the option that adds a measuring arrow to the photo ruler. Once the reference
 * markers have been moved, it appends a new arrow across the middle of the ruler view and then
 * asks for its length. If no reference is known yet it uses a unit selector; otherwise it opens
 * the compose dialog. Before any marker has moved, it opens the reference dialog instead. In every
 * case it clears the option's highlight and closes the viewer's menu dialog.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import app.callbacks.DeferredRunnable;
import app.callbacks.MiscRunnable;
import app.dialogs.UnitSelector;

import android.view.View;
import android.widget.LinearLayout;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

public final class PhotoViewerArrowClickListener implements View.OnClickListener {
    public final PhotoViewer viewer;
    public final LinearLayout layout;

    public PhotoViewerArrowClickListener(PhotoViewer viewer, LinearLayout layout) {
        this.viewer = viewer;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        PhotoViewer viewer = this.viewer;
        if (PhotoViewer.rulerView.markersWereMoved) {
            Dimensions dimensions;
            float width;
            float centerY;
            // The arrow spans 30% to 70% of the screen width at half the screen height, so on a
            // 1000×2000 view it runs from (300, 1000) to (700, 1000). Its label starts as "?", and
            // it takes the info button's text color and the ruler's current ratio and unit.
            Dimensions.arrowItems.add(new RulerArrow(0.3F * (width = (dimensions = PhotoViewer.rulerView).screenwidth),
                    centerY = dimensions.screenheight * 0.5F, width * 0.7F, centerY, "?", Dimensions.textsize1,
                    PhotoViewer.infoButton.getCurrentTextColor(), Dimensions.r, Dimensions.lengthRatio, Dimensions.unitmode,
                    false, "", viewer));
            if (!PhotoViewer.referenceKnown) {
                // the arrow that was just added
                RulerArrow arrow = Dimensions.arrowItems.get(Dimensions.arrowItems.size() - 1);
                UnitSelectionConsumer callback = new UnitSelectionConsumer();
                LengthInputApplier applier = new LengthInputApplier(arrow);
                LengthUnit unit = LengthUnit.fromIndex(MainActivity.selectedUnitIndex);
                PhotoViewer arrowViewer = arrow.viewer;
                MiscRunnable viewerAction = new MiscRunnable(arrowViewer, 4);
                DeferredRunnable viewerCallback = new DeferredRunnable(arrowViewer, 8);
                // The applier receives the typed length and the chosen unit. It sets the arrow's
                // custom length and then opens the compose dialog itself.
                UnitSelector.show2(arrow.viewer, callback, applier, unit, viewerAction, viewerCallback);
            } else {
                viewer.showComposeDialog(-16711936);
            }
            if (!PhotoViewer.activated) {
                viewer.activate();
            }
            Dimensions.This.invalidate();
        } else {
            viewer.showReferenceDialog(viewer);
        }
        layout.setBackgroundColor(0);
        viewer.dialogHelper.dismiss();
    }
}
