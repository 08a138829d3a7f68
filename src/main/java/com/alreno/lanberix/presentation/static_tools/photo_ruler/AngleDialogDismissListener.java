/*
 * Shows the viewer's ad view again when an angle dialog closes, undoing the hide that the show
 * listener performs on the same measurement's viewer.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;

public final class AngleDialogDismissListener implements DialogInterface.OnDismissListener {
    public final AngleMeasurement angle;

    public AngleDialogDismissListener(AngleMeasurement angle) {
        this.angle = angle;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        angle.viewer.showAdView();
    }
}
