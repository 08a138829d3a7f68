/*
 * When the rating dialog appears, schedules a delayed task on the main activity, skipping this if
 * no instance is set.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;

import com.alreno.lanberix.MainActivity;

public final class RateDialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        if (MainActivity.instance != null)
            MainActivity.scheduleDelayedTask();
    }
}
