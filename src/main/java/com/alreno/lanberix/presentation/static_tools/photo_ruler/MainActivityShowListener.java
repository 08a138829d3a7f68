/*
 * When a dialog is shown, schedules the main activity's delayed task. The static instance check
 * skips this when no main activity exists.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;

import com.alreno.lanberix.MainActivity;

public final class MainActivityShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        if (MainActivity.instance != null) {
            MainActivity.scheduleDelayedTask();
        }
    }
}
