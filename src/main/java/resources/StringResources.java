/*
 * Posts AppActionRunnable(3) to run after MainActivity.defaultLimit milliseconds, then calls
 * StartScreen.showStartAd() at once, so the next ad loads while the delay runs.
 * onInterstitialShown does nothing.
 */
package resources;

import android.os.Handler;

import ads.InterstitialListener;
import app.callbacks.AppActionRunnable;
import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.help_activities.StartScreen;

/**
 * The start ad's dismiss callback for the "simple ruler" card (kind 26): once the ad is closed the
 * 2D ruler opens after the usual delay, and the next start ad is loaded, like the twin handlers
 * MainAdDismissHandler and StartScreenAdDismissHandler.
 */
public final class StringResources implements InterstitialListener {
    public final int kind;

    public StringResources(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInterstitialDismissed() {
        // new Handler() binds to the calling thread's looper, so this callback must arrive on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new AppActionRunnable(3), MainActivity.defaultLimit);
        StartScreen.showStartAd();
    }

    @Override
    public final void onInterstitialShown() {
    }
}
