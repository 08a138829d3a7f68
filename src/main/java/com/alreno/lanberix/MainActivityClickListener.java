package com.alreno.lanberix;

import android.view.Gravity;
import android.view.View;

import ads.InterstitialAdManager;
import app.archive.LanbeRixModeScreen;
import com.alreno.lanberix.help_activities.StartScreen;
import handlers.IndexedCallback;
import monetization.MonetizationSettings;

/**
 * Mode 0 exits, mode 1 resets, other modes open the plan screen, showing an ad first when one is
 * loaded.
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
                activity.drawerLayout.b(Gravity.START);
                // show exit alert
                activity.showExitDialog();
            break;
            case 1:
                // show reset dialog
                final MainActivity act = ((MainActivity) target);
                act.defaultConfig.getClass();
                Analytics.logEventParam("arcore_supported_lanberix", "manual_plan");
                act.showResetDialog();
            break;
            default:
                LanbeRixModeScreen manager = (LanbeRixModeScreen) target;
                manager.getClass();

                // Outside ad-free mode the plan opens only if the start ad manager exists; when it
                // is null, nothing happens.
                if(MonetizationSettings.monetizationMode != MonetizationSettings.Mode.ADFREE) {
                    InterstitialAdManager startAd = StartScreen.startAd;
                    if (startAd != null) {
                        if (startAd.loadedAd != null) {
                            // When an ad is shown, the plan is opened from its close callback
                            // instead of here.
                            startAd.onClosed = new IndexedCallback(manager, 5);

                            startAd.show(MainActivity.instance);
                        } else {
                            MainActivity.analytics.logEvent(null, "photorulermode_click_plan");

                            manager.openPlan();
                        }
                    }
                }
                else {
                    MainActivity.analytics.logEvent(null, "photorulermode_click_plan");

                    manager.openPlan();
                }
            break;
        }
    }
}
