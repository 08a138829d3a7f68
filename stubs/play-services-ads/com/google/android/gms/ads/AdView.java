/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be used here: only the members the app calls; ads never fill. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view that stays empty: every load reports no fill to its listener. */
public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * No check here: the real AdView throws if size or unit id is set twice, or is unset when
     * loadAd is called.
     */
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdSize getAdSize() { return adSize; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public AdListener getAdListener() { return adListener; }

    public void loadAd(AdRequest request) {
        final AdListener listener = adListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public void pause() {}
    public void resume() {}
    public void destroy() {}
}
