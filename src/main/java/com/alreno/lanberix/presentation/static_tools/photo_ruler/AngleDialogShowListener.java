/*
 * Hides the viewer's ad view while an angle dialog is on screen; the dismiss listener brings it
 * back through the same measurement's viewer.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;

public final class AngleDialogShowListener implements DialogInterface.OnShowListener {
    public final AngleMeasurement angle;

    public AngleDialogShowListener(AngleMeasurement angle) {
        this.angle = angle;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        angle.viewer.hideAdView();
    }
}
