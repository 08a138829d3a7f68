/*
 * Dialog dismiss handler that schedules MainActivity's delayed refresh.
 */
package com.alreno.lanberix;

import android.content.DialogInterface;

public final class MainDialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public MainDialogDismissListener(int mode){ this.mode = mode; }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Mode 0 refreshes only while MainActivity.instance is set; every other mode schedules the
        // refresh without that check.
        switch (mode){
            case 0:
                if(MainActivity.instance != null)
                    // refresh on dialog exit
                    MainActivity.scheduleDelayedRefresh();
            break;
            default:
                // schedule refresh on dismiss
                MainActivity.scheduleDelayedRefresh();
            break;
        }
    }
}
