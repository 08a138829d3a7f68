/*
 * When a dialog is shown, schedules MainActivity's delayed task, but only while a MainActivity
 * instance is set.
 */
package com.alreno.lanberix;

import android.content.DialogInterface;

public final class CalibrationDialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        if(MainActivity.instance != null)
            MainActivity.scheduleDelayedTask();
    }
}
