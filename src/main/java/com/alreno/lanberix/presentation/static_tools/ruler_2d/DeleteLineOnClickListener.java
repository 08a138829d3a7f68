/*
 * Ends 2D calibration from the overlay's confirm button by saving the ruler's calibration and then
 * hiding the overlay. The kind given to the constructor is kept but not used when clicked.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.view.View;

/**
 * The confirm button of the calibration overlay (delete_line): the span between the marks becomes
 * the chosen reference object's length, the scale is saved to the calibration file, and the
 * overlay closes. The kind is the caller's dispatch number; this class has only the ruler's.
 */
public final class DeleteLineOnClickListener implements View.OnClickListener {
    public final rulerActivity2 activity;
    public final int kind;

    public DeleteLineOnClickListener(rulerActivity2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The save runs first, so the overlay closes only after the new scale is stored.
        activity.ruler.saveCalibration();
        // The overlay hides whether or not saving succeeded.
        activity.hideOverlay();
    }
}
