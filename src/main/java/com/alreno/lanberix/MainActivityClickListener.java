package com.alreno.lanberix;

import android.view.Gravity;
import android.view.View;


/**
 * Mode 0 closes the drawer and asks to exit, mode 1 logs the manual plan choice and shows the
 * photo source dialog.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public MainActivityClickListener(Object target, int mode){
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
                MainActivity activity = (MainActivity) target;

                // close side menu
                activity.drawerLayout.closeDrawer(Gravity.START);
                // show exit alert
                activity.showExitDialog();
            break;
            case 1:
                // show reset dialog
                final MainActivity act = ((MainActivity) target);
                act.defaultConfig.getClass();
                Analytics.logEventParam("arcore_supported_lanberix", "manual_plan");
                MainActivity.referenceObjectMode = false;
                act.showResetDialog();
            break;
            // The other modes opened a plan screen (app.archive.LanbeRixModeScreen) behind the start
            // ad; nothing creates them and the project holds neither that screen nor its callback,
            // so they do nothing here.
        }
    }
}
