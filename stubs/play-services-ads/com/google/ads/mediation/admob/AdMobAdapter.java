/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be used here: only the members the app calls; ads never fill. */
package com.google.ads.mediation.admob;

/** The AdMob adapter class, named as the key of a request's network extras. */
public final class AdMobAdapter {
}
