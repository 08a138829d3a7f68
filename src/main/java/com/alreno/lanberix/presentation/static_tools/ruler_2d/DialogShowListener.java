/*
 * Show callback for a dialog that schedules the main activity's delayed task.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.content.DialogInterface;

import com.alreno.lanberix.MainActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // Does nothing when no main activity instance is held.
        if (MainActivity.instance != null) {
            MainActivity.scheduleDelayedTask();
        }
    }
}
