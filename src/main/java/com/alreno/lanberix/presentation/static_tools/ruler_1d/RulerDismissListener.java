/*
 * When a 1D ruler dialog closes, schedules the main activity's delayed refresh, but only if a main
 * activity instance exists.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import android.content.DialogInterface;

import com.alreno.lanberix.MainActivity;

public final class RulerDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (MainActivity.instance != null) {
            MainActivity.scheduleDelayedRefresh();
        }
    }
}
