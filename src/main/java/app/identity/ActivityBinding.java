/*
 * Holds the mode menu's views in final fields set once, so each listener reads them from one
 * object.
 */
package app.identity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the photo-ruler mode menu popup (layout main_menu_popup) that its listeners use:
 * the close button, the three mode items and the root.
 */
public final class ActivityBinding {
    public final ImageView close;
    public final View arMeasureItem;
    public final View manualPlanItem;
    public final View referenceItem;
    public final ConstraintLayout root;

    /**
     * The order is close, the three mode items, then root. Swapping two View arguments still
     * compiles but wires the wrong items.
     */
    public ActivityBinding(ImageView close, View arMeasureItem, View manualPlanItem, View referenceItem,
                           ConstraintLayout root) {
        this.close = close;
        this.arMeasureItem = arMeasureItem;
        this.manualPlanItem = manualPlanItem;
        this.referenceItem = referenceItem;
        this.root = root;
    }
}
