/*
 * Hides the viewer's ad view while a dialog is shown; SquareDismissListener shows it again when
 * the dialog closes.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;

public final class SquareShowListener implements DialogInterface.OnShowListener {
    public final SquareMeasure square;
    public SquareShowListener(SquareMeasure square) { this.square=square; }

    @Override
    public final void onShow(DialogInterface dialog) {
        square.viewer.hideAdView();
    }
}
