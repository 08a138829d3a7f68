/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be used here: only the members the app calls; ads never fill. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdFailedToLoad(LoadAdError loadAdError) {}
    public void onAdLoaded(AdT ad) {}
}
