/*
 * On interstitial dismissal, posts a SwitchRunnable built with this handler and code 2 after
 * MainActivity.defaultLimit milliseconds, then asks StartScreen to show its start ad; the shown
 * callback does nothing.
 */
package com.alreno.lanberix;

import android.os.Handler;

import ads.InterstitialListener;
import com.alreno.lanberix.help_activities.StartScreen;
import app.dispatch.SwitchRunnable;

public final class StartScreenAdDismissHandler implements InterstitialListener {
    public final MainActivity activity;

    public StartScreenAdDismissHandler(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onInterstitialDismissed() {
        new Handler().postDelayed(new SwitchRunnable(this, 2), MainActivity.defaultLimit);

        StartScreen.showStartAd();
    }

    @Override
    public final void onInterstitialShown() {

    }
}
