/*
 * Dialog dismiss handler that schedules MainActivity's delayed refresh whenever a MainActivity
 * instance is set.
 */
package com.alreno.lanberix;

import android.content.DialogInterface;


public final class RulerDialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public RulerDialogDismissListener(int mode){ this.mode = mode; }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Both branches run the same check and call, so the mode value does not change the
        // outcome.
        switch (mode){
            case 0:
                if(MainActivity.instance != null)
                    // refresh on dialog exit
                    MainActivity.scheduleDelayedRefresh();
            break;
            default:
                if(MainActivity.instance != null)
                    // refresh on dialog exit
                    MainActivity.scheduleDelayedRefresh();
            break;
        }
    }
}
