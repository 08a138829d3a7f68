/*
 * View click listener for the photo viewer: for any selector but 0, it either adds a new square
 * measurement or, when the ruler markers have not been moved, opens the reference dialog. After
 * either path, it clears the background of the LinearLayout passed as extra and dismisses the
 * viewer's dialog helper. New squares go into the shared Dimensions.squareItems list, and
 * PhotoViewer.referenceKnown decides which dialog follows the addition.
 */
package app.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.dialogs.UnitSelector;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LabelEditConsumer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.SquareMeasure;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.UnitModeConsumer;

import java.util.ArrayList;
import java.util.Objects;

/** View click listener; the selector picks the action that runs on click. */
public final class PhotoViewerClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;
    public final Object extra;

    public PhotoViewerClickListener(int selector, Object target, Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        Object object = extra;
        Object target = this.target;
        // Any selector other than 0 expects a PhotoViewer and a LinearLayout. Selector 0 was
        // InMobi SDK code that R8 had merged into this class; that SDK is not in the build, so it
        // does nothing.
        switch (selector) {
            case 0:
                break;
            default:
                Button button = PhotoViewer.infoButton;
                PhotoViewer activity = (PhotoViewer) target;
                // Calling getClass on the cast target throws NullPointerException right away if no
                // PhotoViewer was given.
                activity.getClass();
                // Until the markers have moved, no square is added and the reference dialog opens
                // instead.
                if (PhotoViewer.rulerView.markersWereMoved) {
                    // Adds a new square centred on screen: 0.4 of the screen width on each side
                    ArrayList<SquareMeasure> sqList = Dimensions.squareItems;
                    Dimensions rulerView = PhotoViewer.rulerView;
                    float x_lt = rulerView.screenwidth * 0.3f;
                    float x_rt = rulerView.screenwidth * 0.7f;
                    // With screenwidth 1000 and screenheight 1800, x runs from 300 to 700, y_lt is
                    // (1800 - 400) / 2 = 700 and y_lb is 1100, a 400 by 400 square in the middle.
                    float y_lt = (rulerView.screenheight - (rulerView.screenwidth * 0.4f)) / 2.0f;
                    float y_rt = y_lt;
                    float x_lb = rulerView.screenwidth * 0.3f;
                    float x_rb = rulerView.screenwidth * 0.7f;
                    float y_lb = y_lt + (rulerView.screenwidth * 0.4f);
                    float y_rb = y_lb;
                    // The new square takes the shared text size, radius r and the info button's
                    // current text colour, with an empty label.
                    sqList.add(new SquareMeasure(x_lt, y_lt, x_rt, y_rt, x_lb, y_lb, x_rb, y_rb, Dimensions.textsize1, PhotoViewer.infoButton.getCurrentTextColor(), Dimensions.r, "", activity));
                    if (!PhotoViewer.referenceKnown) {
                        // Reads back the square just added, the last list entry, so the consumers
                        // and viewer below belong to that square.
                        SquareMeasure lastItem = Dimensions.squareItems.get(Dimensions.squareItems.size() - 1);
                        LabelEditConsumer labelEditConsumer = new LabelEditConsumer(lastItem);
                        UnitModeConsumer unitModeConsumer = new UnitModeConsumer();
                        LengthUnit selectedUnit = LengthUnit.fromIndex(MainActivity.selectedUnitIndex);
                        PhotoViewer viewer = lastItem.viewer;
                        Objects.requireNonNull(viewer);
                        // Without a known reference, the unit selector opens for the new square,
                        // starting at the unit stored in MainActivity.selectedUnitIndex.
                        UnitSelector.show2(lastItem.viewer,
                                unitModeConsumer, labelEditConsumer, selectedUnit,
                                new MiscRunnable(viewer, 4),
                                new DeferredRunnable(viewer, 8));
                    } else {
                        activity.showComposeDialog(-16711936);
                    }
                    // activate is skipped when the viewer is already active.
                    if (!PhotoViewer.activated) {
                        activity.activate();
                    }
                    // Redraws the shared view so the added square is shown.
                    Dimensions.This.invalidate();
                } else {
                    activity.showReferenceDialog(activity);
                }
                ((LinearLayout) object).setBackgroundColor(0);
                // Dismissal happens on both paths, after the chosen dialog has been requested.
                activity.dialogHelper.dismiss();
                break;
        }
    }
}
