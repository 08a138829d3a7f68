/*
 * Dismiss callback for a dialog that asks the main activity to schedule a delayed refresh.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.content.DialogInterface;

import com.alreno.lanberix.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Skipped when no main activity instance is held.
        if (MainActivity.instance != null) {
            MainActivity.scheduleDelayedRefresh();
        }
    }
}
