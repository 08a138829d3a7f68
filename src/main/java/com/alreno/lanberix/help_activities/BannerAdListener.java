package com.alreno.lanberix.help_activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner listener that only logs load success and failure.
 */
public final class BannerAdListener extends AdListener {

  @Override
  public final void onAdClicked() {
    // Code to be executed when the user clicks on an ad.
  }

  @Override
  public final void onAdClosed() {
    // Code to be executed when the user is about to return
    // to the app after tapping on an ad.
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError adError) {
    // Code to be executed when an ad request fails.

    Log.e("err", "BANNER FAILED TO LOAD");
  }

  @Override
  public final void onAdLoaded() {
    // Code to be executed when an ad finishes loading.
    Log.e("err", "BANNER LOADED");
  }

  @Override
  public final void onAdOpened() {
    // Code to be executed when an ad opens an overlay that
    // covers the screen.
  }
}
