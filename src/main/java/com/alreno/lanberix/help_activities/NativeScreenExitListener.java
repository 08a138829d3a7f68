/*
 * Handles the end of the native-ad start screen's exit animation. Unless the screen is paused, it
 * finishes the screen, destroys every cached native ad, empties both cache collections and opens
 * MainActivity. The other animation callbacks do nothing.
 */
package com.alreno.lanberix.help_activities;

import android.animation.Animator;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.alreno.lanberix.MainActivity;

import java.util.ArrayList;

import ads.NativeAdLoader;

public final class NativeScreenExitListener implements Animator.AnimatorListener {

    public final StartScreenNative screen;

    public NativeScreenExitListener(StartScreenNative screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A paused screen is left alone, so the ads stay cached and MainActivity is not started.
        if (!screen.paused) {
            screen.finish();

            if (screen.nativeAdLoader != null) {
                NativeAdLoader.AdCache cache = screen.nativeAdLoader.adCache;
                ArrayList<NativeAd> nativeAdArrayList = cache.ads;
                cache.adMap.clear();
                Log.d("c", "clearMap");

                // Null entries are skipped, and the list is emptied afterwards so no destroyed ad
                // remains in the cache.
                for (NativeAd ad : nativeAdArrayList) {
                    if (ad != null) ad.destroy();
                }
                nativeAdArrayList.clear();
                Log.d("c", "destroyAll");
            }

            // finish() only schedules teardown, so the finishing screen can still serve as the
            // context that starts MainActivity.
            screen.startActivity(new Intent(screen, MainActivity.class));
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
