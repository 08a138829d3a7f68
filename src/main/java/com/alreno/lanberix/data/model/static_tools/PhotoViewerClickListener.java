/*
 * Handles a click in one of two ways fixed by the construction-time mode. Mode 0 passes the stored
 * target as a Dimensions, the stored view and the clicked view to Dimensions.onOkButtonClicked.
 * Other modes treat the target as a PhotoViewer: they either add a new angle mark and open a
 * follow-up dialog, or open the reference dialog. They then clear the stored view's background and
 * dismiss dialogHelper, reading shared static state from PhotoViewer and Dimensions along the way.
 */
package com.alreno.lanberix.data.model.static_tools;

import app.callbacks.DeferredRunnable;
import app.callbacks.MiscRunnable;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleMeasurement;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthInputConsumer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;

import app.dialogs.ValueInputDialogs;

public final class PhotoViewerClickListener implements View.OnClickListener {

    public final int mode;
    public final KeyEvent.Callback target;
    /**
     * This is the view captured at construction, distinct from the clicked view that onClick
     * receives, and non-zero modes cast it to LinearLayout.
     */
    public final View view;

    public PhotoViewerClickListener(KeyEvent.Callback target, View view, int mode){
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.view;
        KeyEvent.Callback target = this.target;
        switch (mode){
            case 0:
                Dimensions.onOkButtonClicked((Dimensions)target, view2,view);
                break;
            default: {
                // The cast throws ClassCastException if the target is not a PhotoViewer, so every
                // non-zero mode needs one.
                PhotoViewer $this = ((PhotoViewer) target);

                // Runs first, so the angle or reference dialog is opened before the background
                // reset and the dismissal of dialogHelper.
                activateListenerOnClick_2($this);
                ((LinearLayout) view2).setBackgroundColor(Color.TRANSPARENT);
                $this.dialogHelper.dismiss();
            }
        }
    }

    private static void activateListenerOnClick_2(PhotoViewer $this) {
        // an angle is added only after a marker was moved
        if (PhotoViewer.rulerView.markersWereMoved) {
            final PhotoViewer _this = $this;

            // The first three points form an equilateral triangle of side 0.4 times the screen
            // width, centered horizontally; width 1000 and height 2000 give (300, 800), (700, 800)
            // and (500, about 1146.4), and the fourth pair is 0, 0 with an empty label.
            Dimensions.angleItems.add(new AngleMeasurement(
                    _this.rulerView.screenwidth * 0.3f, (_this.rulerView.screenheight - _this.rulerView.screenwidth * 0.4f) / 2.0f,
                    _this.rulerView.screenwidth * 0.7f, (_this.rulerView.screenheight - _this.rulerView.screenwidth * 0.4f) / 2.0f,
                    _this.rulerView.screenwidth / 2.0f, (_this.rulerView.screenheight - _this.rulerView.screenwidth * 0.4f) / 2.0f + (float) Math.sqrt(3) * _this.rulerView.screenwidth * 0.4f / 2.0f,
                    0, 0,
                    Dimensions.textsize1,
                    _this.infoButton.getCurrentTextColor(),
                    Dimensions.r,
                    "", _this));
            if (!PhotoViewer.referenceKnown) {
                // the angle just added
                AngleMeasurement angle = Dimensions.angleItems.get(Dimensions.angleItems.size() - 1);
                // Adding the angle before this step lets the consumer be tied to it before the
                // dialog opens.
                LengthInputConsumer consumer = new LengthInputConsumer(angle, 0);
                PhotoViewer angleViewer = angle.viewer;
                // ask for the reference value
                ValueInputDialogs.show3(angleViewer, consumer, new MiscRunnable(angleViewer, 4), new DeferredRunnable(angleViewer, 8), true, "");
            } else {
                _this.showComposeDialog(Color.GREEN);
            }
            // Calls activate only when the viewer is not yet active, so a later angle does not
            // repeat it.
            if (!PhotoViewer.activated) {
                _this.activate();
            }
            // Redraws after the list change so the new angle is drawn.
            Dimensions.This.invalidate();
        } else {
            // no marker was moved
            $this.showReferenceDialog($this);
        }
    }

}
