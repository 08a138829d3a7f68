package com.alreno.lanberix;

import android.content.DialogInterface;
import android.util.DisplayMetrics;

import com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity;

/**
 * Mode picks a branch, but both branches schedule the same refresh when MainActivity is alive.
 */
public final class RulerDialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public RulerDialogDismissListener(int mode){ this.mode = mode; }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode){
            case 0:
                if(MainActivity.instance != null)
                    // refresh on dialog exit
                    MainActivity.scheduleDelayedRefresh();
            break;
            default:
                // Reads the ruler's screen metrics before refreshing; the value itself is not used
                // here.
                final DisplayMetrics screenMetrics = rulerActivity.screenMetrics;
                if(MainActivity.instance != null)
                    // refresh on dialog exit
                    MainActivity.scheduleDelayedRefresh();
            break;
        }
    }
}
