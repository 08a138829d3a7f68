/*
 * Main menu button handler. Mode 0 opens the archive flow activity and logs a projects-button
 * event. Any other mode logs the photo measurement choice and opens the AR scene flow activity.
 */
package com.alreno.lanberix;

import android.content.Intent;
import android.view.View;

import com.alreno.lanberix.presentation.ar_scene.ArSceneNavigationFlowActivity;
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public MainMenuClickListener(MainActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        final MainActivity activity = this.activity;

        switch (mode){
            case 0:
                // getClass() only throws NullPointerException if the activity is null; it has no
                // other effect.
                activity.getClass();
                activity.startActivity(new Intent(activity, ArchiveNavigationFlowActivity.class));
                // The event is logged after startActivity, with a null parameter bundle.
                MainActivity.analytics.logEvent("main_menu_button_projects", null);
            break;
            default:
                activity.defaultConfig.getClass();
                // Reported as an arcore_supported_lanberix event with the photo_measurement
                // value.
                Analytics.logEventParam("arcore_supported_lanberix", "photo_measurement");
                activity.startActivity(new Intent(activity, ArSceneNavigationFlowActivity.class));
            break;
        }
    }
}
