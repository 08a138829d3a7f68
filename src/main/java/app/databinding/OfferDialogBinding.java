/*
 * Holds the offer dialog's root, skip icon, buy button and explanation text in final fields set
 * once by the constructor. getRoot mirrors the generated view-binding accessor for the root
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of R.layout.dialog_offer: the views the offer dialog keeps after the lookup. */
public final class OfferDialogBinding {
    public final ConstraintLayout root;
    public final ImageView skip;
    public final View toBuyButton;
    public final TextView why;

    public OfferDialogBinding(ConstraintLayout root, ImageView skip, View toBuyButton, TextView why) {
        this.root = root;
        this.skip = skip;
        this.toBuyButton = toBuyButton;
        this.why = why;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
