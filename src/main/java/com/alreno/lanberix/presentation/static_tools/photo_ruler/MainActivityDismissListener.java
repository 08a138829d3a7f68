/*
 * When a dialog is dismissed, asks the main activity to schedule its delayed refresh, but only if
 * a main activity instance exists. It then logs the dismissal under the tag "rate".
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;
import android.util.Log;

import com.alreno.lanberix.MainActivity;

public final class MainActivityDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (MainActivity.instance != null) {
            MainActivity.scheduleDelayedRefresh();
        }
        Log.e("rate", "dismissed");
    }
}
