/*
 * Toolbar button handler. Mode 0 closes the side drawer and loads the archive menu banner into the
 * activity's adBanner field. Any other mode logs the reference measurement choice, turns on
 * reference-object mode and shows the confirm dialog.
 */
package com.alreno.lanberix;

import android.view.Gravity;
import android.view.View;

import app.billing.BillingManager;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public ToolbarClickListener(MainActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final MainActivity activity = this.activity;

        switch (mode){
            case 0:
                activity.drawerLayout.closeDrawer(Gravity.START);

                // show the archive menu banner
                MainActivity.adManager.getClass();
                activity.adBanner = BillingManager.loadBanner(activity, "ARCHIVE_MENU", null);
            break;
            default:
                activity.defaultConfig.getClass();
                Analytics.logEventParam("arcore_supported_lanberix", "reference_measurement");
                // This is a static flag, so it stays set across screens until another handler
                // clears it.
                MainActivity.referenceObjectMode = true;
                activity.showConfirmDialog();
            break;
        }
    }
}
