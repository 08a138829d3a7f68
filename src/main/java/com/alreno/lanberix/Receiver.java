package com.alreno.lanberix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alreno.lanberix.help_activities.ArulerHelperStartActivity;

/**
 * Reacts to package install broadcasts; only an install whose data contains com.alreno.aruler
 * notifies MainActivity and closes the helper activity.
 */
public class Receiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {


        // getAction and getData are dereferenced directly, so a broadcast without either would
        // throw here.
        if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED"))// Once new Application is installed
        {
            if (intent.getData().toString().contains("com.alreno.aruler")) {


                    if (MainActivity.instance != null) {
                        MainActivity.instance.onArulerInstalled();
                    }

                    if (ArulerHelperStartActivity.helperActivity != null) {
                        // The helper's receiver is unregistered before finishing so it is not left
                        // registered after the activity closes.
                        if(ArulerHelperStartActivity.helperReceiver!=null)
                            ArulerHelperStartActivity.helperActivity.unregisterReceiver(ArulerHelperStartActivity.helperReceiver);
                        ArulerHelperStartActivity.helperActivity.finish();
                    }

            }else
            Log.e("Package Added:-",intent.getData().toString());

        }
        else if(intent.getAction().equals("android.intent.action.PACKAGE_REMOVED"))//Once Application is Removed Automatic / Manually from Application
            Log.e("Package Removed:-",intent.getData().toString());
        else if(intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) //Once Application Updated from market place or manually
            Log.e("Package Replaced:-",intent.getData().toString());

    }
}
