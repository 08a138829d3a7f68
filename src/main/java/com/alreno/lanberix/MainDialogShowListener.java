/*
 * On dialog show, schedules MainActivity's delayed task, provided a MainActivity instance is
 * currently set.
 */
package com.alreno.lanberix;

import android.content.DialogInterface;

public final class MainDialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        if(MainActivity.instance != null)
            MainActivity.scheduleDelayedTask();
    }
}
