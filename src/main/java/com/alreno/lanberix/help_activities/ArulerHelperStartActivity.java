/*
 * Full-screen page that waits for a package install and, on each resume, schedules a
 * SplashRunnable after 3.2 seconds. onCreate publishes the instance through the static
 * helperActivity and registers a Receiver for ACTION_PACKAGE_ADDED. onDestroy clears that static
 * so it does not keep referring to a finished page.
 */
package com.alreno.lanberix.help_activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.alreno.lanberix.R;
import com.alreno.lanberix.Receiver;

import splash.SplashRunnable;

public class ArulerHelperStartActivity extends FullScreenActivity {
    // The page that Receiver closes once the app is installed, and a receiver to unregister first.
    public static ArulerHelperStartActivity helperActivity;
    public static BroadcastReceiver helperReceiver;
    public final int splash_delay = 3200;
    public boolean paused = false;
    public volatile boolean launched = false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_aruler_helper_start);
        helperActivity = this;
        // Listens for the install here; Receiver unregisters it before closing this page.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: URI as their data, so the filter only matches
        // them once this scheme is declared.
        filter.addDataScheme("package");
        helperReceiver = new Receiver();
        registerReceiver(helperReceiver, filter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        helperActivity = null;
    }

    @Override
    public final void onPause() {
        super.onPause();

        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        paused = false;

        // A fresh runnable is posted on every resume, so pausing and resuming within 3200 ms
        // leaves more than one pending.
        new Handler().postDelayed(new SplashRunnable(this,1), splash_delay);
    }
}
