/*
 * Ad listener for MainActivity. When an interstitial is dismissed, it posts an ObjectTaskRunnable
 * built with this handler and code 7 after MainActivity.defaultLimit milliseconds, then
 * immediately asks StartScreen to show its start ad; the shown callback does nothing.
 */
package com.alreno.lanberix;

import android.os.Handler;

import ads.InterstitialListener;
import app.callbacks.ObjectTaskRunnable;
import com.alreno.lanberix.help_activities.StartScreen;

public final class MainAdDismissHandler implements InterstitialListener {
    public final MainActivity activity;

    public MainAdDismissHandler(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onInterstitialDismissed() {
        new Handler().postDelayed(new ObjectTaskRunnable(this, 7), MainActivity.defaultLimit);

        StartScreen.showStartAd();
    }

    @Override
    public final void onInterstitialShown() {

    }
}
