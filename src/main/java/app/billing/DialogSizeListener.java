/*
 * Each time the dialog is shown, resizes its image view to a square whose side is 45% of the
 * display width in pixels.
 */
package app.billing;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import kotlin.math.MathKt;
import app.paywall.DialogViews;

public final class DialogSizeListener implements DialogInterface.OnShowListener {

    public final DialogViews dialogBinding;

    public DialogSizeListener(DialogViews dialogViews) {
        this.dialogBinding = dialogViews;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        DialogViews dialogViews = this.dialogBinding;
        ViewGroup.LayoutParams layoutParams = dialogViews.imageView.getLayoutParams();
        View view = dialogViews.imageView;
        // Example: a 1080-pixel-wide display gives 486.0 and a 1081-pixel one gives 486.45, both
        // rounding to 486. The same value is used for both height and width.
        double widthPixels = view.getContext().getResources().getDisplayMetrics().widthPixels * 0.45;
        layoutParams.height = MathKt.roundToInt(widthPixels);
        layoutParams.width = MathKt.roundToInt(widthPixels);
        // Reassigning the params makes the view request a layout with the new size; mutating them
        // alone would not.
        view.setLayoutParams(layoutParams);
    }
}
