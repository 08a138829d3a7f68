/*
 * Receives the completion callback of Google Mobile Ads initialization, and only reads the start
 * screen's shared static native view into a local.
 */
package com.alreno.lanberix.help_activities;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
        View nativeView = StartScreenNative.nativeView;
    }
}
