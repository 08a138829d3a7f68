/*
 * Checks both exits of StartScreenNative with the Choreographer paused, so animation frames
 * advance only with the looper clock. setUp fills the statics AnalyticsHolder.firebase and
 * AdsConfig.db before the splash is built, and moves the clock 30 s ahead. advance steps the
 * looper in 16 ms frames so the progress animation sees every frame. One test clicks a view by its
 * id; the other waits for the 20 s progress to run out; both expect MainActivity to be started and
 * the splash to be finishing.
 */
package com.alreno.lanberix.help_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import analytics.AnalyticsHolder;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.remoteconfig.AdsConfig;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The native-ad splash: no native ad fills here, so both the skip button and the end of the
 * 20-second progress close the splash and open MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartScreenNativeTest {

    /** What StartupContentProvider sets up at process start, before any activity. */
    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        AnalyticsHolder.firebase = FirebaseAnalytics.getInstance(context);
        AdsConfig.db = context.getSharedPreferences("abtest.prefs", Context.MODE_PRIVATE);
        // Animation frames follow the test clock, so the 20 s progress does not run out at setup.
        ShadowChoreographer.setPaused(true);
        // A device that has been up longer than the progress: skipping moves the animation's start
        // time back by 20 s, and a negative start time would restart it instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    /** Runs the main looper for the given time, one frame at a time. */
    private static void advance(long millis) {
        // The loop rounds up to whole frames: 1000 ms runs 63 steps, or 1008 ms; 19000 ms runs
        // 1188 steps, or 19008 ms, still before 20 s; 2000 ms runs exactly 125 steps.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void skipOpensMainActivity() {
        StartScreenNative screen = Robolectric.buildActivity(StartScreenNative.class).setup().get();
        advance(1000);
        assertFalse(screen.navigate_on_end);
        // peek leaves the queue untouched, so the later getNextStartedActivity still sees the
        // first start.
        assertNull(shadowOf(screen).peekNextStartedActivity());

        screen.findViewById(2131296523).performClick();
        // 100 ms runs as 7 frames, or 112 ms, enough for the click's posted work to start
        // MainActivity.
        advance(100);

        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void progressEndOpensMainActivity() {
        StartScreenNative screen = Robolectric.buildActivity(StartScreenNative.class).setup().get();

        advance(19000);
        assertNull(shadowOf(screen).peekNextStartedActivity());

        // The total now reaches 21008 ms, past the 20 s progress, so the splash must have finished
        // and started MainActivity.
        advance(2000);
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
