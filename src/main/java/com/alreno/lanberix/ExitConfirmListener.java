/*
 * Dialog button handler that asks the held MainActivity to show its permission dialog, whichever
 * button was pressed.
 */
package com.alreno.lanberix;

import android.content.DialogInterface;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public ExitConfirmListener(MainActivity activity){ this.activity = activity; }

    @Override public final void onClick(DialogInterface dialog, int which) {
        // show permission alert
        activity.showPermissionDialog();
    }
}
