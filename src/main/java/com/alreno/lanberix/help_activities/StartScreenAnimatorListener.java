/*
 * Chooses what follows the start screen's animation when the screen was not paused. A loaded
 * interstitial is shown; otherwise the code spends one remaining ad attempt or opens the main
 * activity once none are left.
 */
package com.alreno.lanberix.help_activities;

import android.animation.Animator;

import ads.InterstitialController;

public final class StartScreenAnimatorListener implements Animator.AnimatorListener {

    public final StartScreen screen;

    public StartScreenAnimatorListener(StartScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!screen.wasPaused) {
            // Show advertisement
            InterstitialController ad = StartScreen.oneMoreAd;
            // Showing a loaded ad returns early, so ads_remaining is not decremented on that path;
            // the ad is shown on the static StartScreen instance, not on the listener's screen.
            if (ad.loadedAd != null) {
                ad.show(StartScreen.instance);
                return;
            }

            // Pre-decrement: with ads_remaining at 2, one more attempt is made; at 1 it drops to 0
            // and the main activity opens.
            if (--StartScreen.ads_remaining >= 1)
                screen.showOneMoreAd();
            else
                screen.openMainActivity();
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
