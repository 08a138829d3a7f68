/*
 * When a 1D ruler dialog is shown, schedules the main activity's delayed task. This is skipped
 * when no main activity instance exists.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import android.content.DialogInterface;

import com.alreno.lanberix.MainActivity;

public final class RulerShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        if (MainActivity.instance != null) {
            MainActivity.scheduleDelayedTask();
        }
    }
}
