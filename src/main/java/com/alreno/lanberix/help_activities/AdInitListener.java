/*
 * Completion callback that StartScreen.onCreate hands to MobileAds.initialize; it ignores the
 * InitializationStatus and only reads StartScreen.ioExecutor into a local.
 */
package com.alreno.lanberix.help_activities;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.concurrent.ExecutorService;

public final class AdInitListener implements OnInitializationCompleteListener {

  @Override
  public final void onInitializationComplete(InitializationStatus initializationStatus) {
    ExecutorService executor = StartScreen.ioExecutor;
  }
}
