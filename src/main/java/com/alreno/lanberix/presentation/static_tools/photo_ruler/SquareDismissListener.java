/*
 * Shows the viewer's ad view again when a dialog closes; SquareShowListener hides it when the
 * dialog opens.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;

public final class SquareDismissListener implements DialogInterface.OnDismissListener {
    public final SquareMeasure square;
    public SquareDismissListener(SquareMeasure square){this.square=square;}

    @Override
    public final void onDismiss(DialogInterface dialog) {
        square.viewer.showAdView();
    }
}
