/*
 * Wraps one AdMob interstitial unit around a single cached ad. a() starts an asynchronous load
 * whose callback fills or clears loadedAd. show() takes that ad, attaches a full-screen callback
 * and displays it over the host activity. loadedAd is the only state the two share, and it is
 * cleared both when a load fails and when an ad is shown, so a() must run again before the next
 * show can do anything.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import results.ConsentCallback;

/**
 * One interstitial ad unit: loads an ad into {@link #loadedAd}, shows it, and tells
 * {@link #dismissCallback} when it is shown and closed.
 */
public final class InterstitialController {

    public final Activity activity;
    public final String adUnitId;
    public final ConsentCallback showTask;
    /** Told about show and dismissal; callers may replace it before each show. */
    public InterstitialListener dismissCallback;
    /** The ad ready to show, or null while none has loaded. */
    public InterstitialAd loadedAd;

    public InterstitialController(Activity activity, String adUnitId, InterstitialListener listener,
                                  ConsentCallback showTask) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.dismissCallback = listener;
        this.showTask = showTask;
    }

    /** Loads the next ad; without personalisation the request asks for non-personalised ads. */
    public void a(boolean personalized) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!personalized) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        // Loading is asynchronous: a() returns before any ad exists, and a later successful load
        // replaces whatever ad is still waiting.
        InterstitialAd.load(activity, adUnitId, builder.build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loadedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load also drops any ad loaded earlier, so show() does nothing until
                // another load succeeds.
                loadedAd = null;
            }
        });
    }

    /** Shows the loaded ad over the given activity; the ad is used once. */
    public void show(Activity host) {
        // Copied to a local so the callback and the show call use the same ad, even if a load
        // completes in the meantime.
        final InterstitialAd ad = loadedAd;
        // With no ad loaded, show() returns quietly and dismissCallback hears nothing.
        if (ad == null) return;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Cleared when the ad appears rather than when it closes, so a second show()
                // cannot reuse an ad that is already on screen.
                loadedAd = null;
                // dismissCallback is read when the event fires, so a listener swapped in after
                // show() still receives the event.
                if (dismissCallback != null) dismissCallback.onInterstitialShown();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (dismissCallback != null) dismissCallback.onInterstitialDismissed();
            }
        });
        ad.show(host);
    }
}
