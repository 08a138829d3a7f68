/*
 * Closes the 1D ruler's info dialog when OK is pressed. It only uses the dialog passed to onClick.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import android.content.DialogInterface;

/**
 * OK of the 1D ruler's info dialog: closes it.
 */
public final class RulerInfoOkListener implements DialogInterface.OnClickListener {
    public final rulerActivity activity;

    public RulerInfoOkListener(rulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
