/*
 * Each test applies an AdsConfig.Params (banner, interstitial, native), builds a splash activity,
 * then checks which ads it requested and which screen it opened next. Ad requests are observed
 * through logs, a shadowed AdLoader counter and StartScreen's static fields. setUp clears those
 * statics and pauses frames, so each result depends only on the switches that test applies.
 */
package com.alreno.lanberix;

import android.content.Intent;

import com.alreno.lanberix.data.util.StartupContentProvider;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.help_activities.StartScreenNative;
import com.alreno.lanberix.remoteconfig.AdsConfig;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import pro.ProState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AdsConfig's switches, stored as the remote config stores them: each one off skips its ad path. */
@RunWith(RobolectricTestRunner.class)
public class AdsConfigTest {

    /** Counts the native-ad loads that the app asks the ad SDK for. */
    @Implements(AdLoader.class)
    public static class CountingAdLoader {
        /**
         * Static because Robolectric creates one shadow per AdLoader instance; setUp resets it.
         */
        static int loads;

        @Implementation
        protected void loadAd(AdRequest request) {
            // Replaces the real load, so no request leaves the test and each call counts exactly
            // once.
            loads++;
        }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.alreno.lanberix.firebaseinitprovider");
        Robolectric.setupContentProvider(StartupContentProvider.class, "com.alreno.lanberix.startupprovider");
        // The remote config stand-in stores its defaults first; each test's switches go over them.
        ShadowLooper.idleMainLooper();
        // Frames run only as the clock moves, so the splash progress does not run out at once.
        ShadowChoreographer.setPaused(true);
        // Static state from earlier tests is cleared, so each test starts with no status, no
        // banner and a zero count.
        ProState.status = null;
        StartScreen.bannerAd = null;
        CountingAdLoader.loads = 0;
    }

    private static StartScreen start(boolean banner, boolean interstitial, boolean nativeAds) {
        // The switches are applied before the activity is built, so its onCreate reads them.
        AdsConfig.INSTANCE.applyConfig(new AdsConfig.Params(banner, interstitial, nativeAds));
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        // Ad answers (never a fill) come back on the main thread a moment later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return screen;
    }

    private static String nextStarted(StartScreen screen) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // intent or null.
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Returns the started class name, or null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** BannerAdListener logs the banner's load answer (never a fill here). */
    private static boolean bannerRequested() {
        // Logs accumulate within a test, so once this returns true it stays true for the rest of
        // that test.
        return ShadowLog.getLogsForTag("err").stream().anyMatch(l -> l.msg.equals("BANNER FAILED TO LOAD"));
    }

    @Test
    public void bannerOffBuildsAndLoadsNoBanner() {
        StartScreen screen = start(false, false, true);
        assertNull(StartScreen.bannerAd);
        assertFalse(bannerRequested());
        // With the interstitial off, the home screen starts without waiting.
        assertEquals(MainActivity.class.getName(), nextStarted(screen));

        // Switched on, the banner is built and requested.
        start(true, false, true);
        // The second build runs on the same statics, so bannerAd now comes from that build.
        assertNotNull(StartScreen.bannerAd);
        assertTrue(bannerRequested());
    }

    @Test
    public void interstitialOffSkipsTheSplashVideo() {
        StartScreen screen = start(true, false, true);
        assertFalse(screen.videoView.isPlaying());
        // No progress animator is created when the splash video is skipped.
        assertNull(screen.progressAnimator);
        assertEquals(MainActivity.class.getName(), nextStarted(screen));

        // Switched on, the splash video plays and the home waits for it.
        screen = start(true, true, true);
        assertTrue(screen.videoView.isPlaying());
        assertNull(nextStarted(screen));
    }

    @Test
    @Config(shadows = CountingAdLoader.class)
    public void nativeOffLoadsNoAdOnTheNativeSplash() {
        AdsConfig.INSTANCE.applyConfig(new AdsConfig.Params(true, false, false));
        Robolectric.buildActivity(StartScreenNative.class).setup();
        // With native ads off, the build makes no loadAd call.
        assertEquals(0, CountingAdLoader.loads);

        // Switched on, the native splash asks the ad SDK for one native ad.
        AdsConfig.INSTANCE.applyConfig(new AdsConfig.Params(true, false, true));
        Robolectric.buildActivity(StartScreenNative.class).setup();
        // The counter is not reset between the two builds, so 1 means the second build made
        // exactly one load.
        assertEquals(1, CountingAdLoader.loads);
    }
}
