/*
 * Robolectric tests of the StartScreen launcher. Each test builds the activity and checks which
 * activity it starts next. Before that, setUp starts the app's startup providers and resets the
 * static ProState.status and StartScreen.bannerAd. The plain launch must end in MainActivity with
 * PERSONALADS. The second test stores ad switches in the prefs the remote config writes and drives
 * the splash progress by advancing a paused frame clock. The third swaps the static region
 * resolver so that a first run goes to onboarding, and restores it in finally.
 */
package com.alreno.lanberix.help_activities;

import android.content.Context;
import android.content.Intent;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.util.StartupContentProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.alreno.lanberix.presentation.mainonboarding.MainOnboardingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import pro.ProState;
import region.AppConfigHolder;
import region.RegionCode;
import region.RegionResolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: billing answers unpaid, ads load nothing, then MainActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        // The manifest's providers run at process start; Robolectric does not create them.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.alreno.lanberix.firebaseinitprovider");
        Robolectric.setupContentProvider(StartupContentProvider.class, "com.alreno.lanberix.startupprovider");
        // The remote config stand-in answers at once: its defaults are stored before any screen.
        ShadowLooper.idleMainLooper();
        // Both fields are static, so a value left by an earlier test would reach the next one.
        // Clearing them means each assertion sees only this test's launch.
        ProState.status = null;
        StartScreen.bannerAd = null;
    }

    /** Stores the ad switches the way the remote config does (AdsConfig's prefs_ads JSON). */
    private void adSwitches(boolean banner, boolean interstitial, boolean nativeAds) {
        // commit() writes synchronously, so the switches are on disk before launch() builds the
        // activity that reads them. apply() could leave that write pending.
        context.getSharedPreferences("abtest.prefs", Context.MODE_PRIVATE).edit()
                .putString("prefs_ads", "{\"banner\":" + banner + ",\"interstitial\":" + interstitial
                        + ",\"native\":" + nativeAds + "}")
                .commit();
    }

    private StartScreen launch() {
        // setup() runs create, start and resume. The idle that follows runs the posted work, such
        // as the billing answer and the navigation it triggers.
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static String nextStarted(android.app.Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the start after it, or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launchAnswersUnpaidAndOpensMainActivity() {
        StartScreen screen = launch();
        // No billing service here: the check answers "not purchased", so ads are shown.
        assertEquals(ProState.Status.PERSONALADS, ProState.status);
        assertEquals(MainActivity.class.getName(), nextStarted(screen));
        // The interstitials were built and none of them filled.
        assertNull(StartScreen.oneMoreAd.loadedAd);
        assertNull(StartScreen.startAd.loadedAd);
    }

    @Test
    public void withInterstitialsOnTheSplashVideoRunsThenMainActivityOpens() {
        adSwitches(false, true, true);
        // Frames run only as the clock moves, so the 15 s progress runs in test time.
        ShadowChoreographer.setPaused(true);
        StartScreen screen = launch();
        VideoView video = screen.findViewById(com.alreno.lanberix.R.id.videoView);
        assertTrue(video.isPlaying());
        // The banner switch is off: no banner is built, and the start goes on without it.
        assertNull(StartScreen.bannerAd);
        assertNull(nextStarted(screen));

        // The progress runs 15 s; no ad filled, so the one extra ad is used up and the home opens.
        for (int i = 0; i < 160; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(0, StartScreen.ads_remaining);
        assertEquals(MainActivity.class.getName(), nextStarted(screen));
    }

    @Test
    public void firstRunInRegionBOpensTheOnboarding() {
        RegionResolver previous = AppConfigHolder.regionResolver;
        // The locale provider is kept and only the country lookup is replaced, so every country
        // resolves to RegionCode.B.
        AppConfigHolder.regionResolver = new RegionResolver(previous.localeProvider, country -> RegionCode.B);
        try {
            StartScreen screen = launch();
            assertEquals(MainOnboardingActivity.class.getName(), nextStarted(screen));
            // Billing waits for the onboarding's result.
            assertNull(screen.helper);
        } finally {
            // The resolver is static, so it is restored in finally. This keeps later tests on the
            // real region even when an assertion above fails.
            AppConfigHolder.regionResolver = previous;
        }
    }
}
