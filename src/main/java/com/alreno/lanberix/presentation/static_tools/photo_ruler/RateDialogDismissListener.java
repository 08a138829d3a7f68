/*
 * When the rating dialog is dismissed, schedules a delayed refresh on the main activity if an
 * instance is set, and logs the dismissal.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;
import android.util.Log;

import com.alreno.lanberix.MainActivity;

public final class RateDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (MainActivity.instance != null)
            MainActivity.scheduleDelayedRefresh();
        Log.e("rate", "dismissed");
    }
}
