/*
 * Robolectric tests for the onboarding screen, driven through a Compose rule whose clock only
 * moves when a test advances it, so page changes and timed progress happen at fixed points. Each
 * test launches the activity with ActivityScenario and keeps the instance in a field, which
 * ConfigHelper and isFinishing checks then read. The third test swaps the global region resolver
 * to force region B and restores it in a finally block. In that test the onboarding is started for
 * a result by StartScreen, and the test hands that result back by hand.
 */
package com.alreno.lanberix.presentation.mainonboarding

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.alreno.lanberix.data.util.StartupContentProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.alreno.lanberix.MainActivity
import com.alreno.lanberix.help_activities.StartScreen
import config.ConfigHelper
import region.AppConfigHolder
import region.RegionCode
import region.RegionResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainOnboardingTest {
    /**
     * An empty rule does not launch anything itself. It attaches to whichever Compose activity
     * ActivityScenario starts, so the same rule can serve both the plain launch and the one built
     * from StartScreen's intent.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set only inside launch through onActivity. After a second launch it holds the newest
     * activity, so the assertions always look at the onboarding that was opened last.
     */
    private lateinit var activity: Activity

    @Before
    fun start() {
        // The manifest's providers run before any activity; Robolectric does not create them.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.alreno.lanberix.firebaseinitprovider")
        Robolectric.setupContentProvider(StartupContentProvider::class.java, "com.alreno.lanberix.startupprovider")
        // With auto-advance off, animations and the page timer move only inside advanceTimeBy
        // calls. This keeps the 500, 1000 and 6000 ms steps in the tests exact.
        rule.mainClock.autoAdvance = false
    }

    private fun launch(intent: Intent? = null) {
        // A null intent launches by class. A given intent, such as the one StartScreen started,
        // keeps its component and extras.
        val scenario = if (intent == null) ActivityScenario.launch(MainOnboardingActivity::class.java)
            else ActivityScenario.launch<MainOnboardingActivity>(intent)
        scenario.onActivity { activity = it }
    }

    @Test
    fun pagesThroughBothPages() {
        launch()
        rule.mainClock.advanceTimeBy(500)
        // the bracketed word shows without its brackets
        rule.onNodeWithText("Measure anything with your phone").assertExists()
        // The flag is already true 500 ms after the first page shows, before any click. The end of
        // the flow is therefore not what sets it.
        assertTrue(ConfigHelper(activity).isOnboardingDone())

        rule.onNodeWithText("Next").performClick()
        rule.mainClock.advanceTimeBy(1000)
        rule.onNodeWithText("Keep your projects").assertIsDisplayed()
        // One Next only moves from page 1 to page 2, so the activity must still be running.
        assertFalse(activity.isFinishing)

        // the last page's "Next" asks for an in-app review (no Play Store here: it fails at once), then finishes
        rule.onNodeWithText("Next").performClick()
        rule.mainClock.advanceTimeBy(1000)
        // Idling the main looper runs posted callbacks, such as the review request's immediate
        // failure. waitForIdle then lets Compose settle, and only after both has finish been
        // called.
        shadowOf(Looper.getMainLooper()).idle()
        rule.waitForIdle()
        assertTrue(activity.isFinishing)
        assertTrue(ConfigHelper(activity).isOnboardingDone())
    }

    @Test
    fun pageProgressMovesOnByItself() {
        launch()
        // No click at all: 6000 ms of clock time alone is enough for the timer to turn to the
        // second page.
        rule.mainClock.advanceTimeBy(6000)
        rule.onNodeWithText("Keep your projects").assertIsDisplayed()
    }

    /** Region B, first run: StartScreen → onboarding (for a result) → its end → billing → home; the next start skips it. */
    @Test
    fun firstStartInRegionBRunsTheOnboardingThenTheHome() {
        // The resolver is a global, so it is saved here and restored in finally. Without that,
        // region B would leak into later tests.
        val previous = AppConfigHolder.regionResolver
        // The lambda answers RegionCode.B for every query, while the existing locale provider is
        // kept.
        AppConfigHolder.regionResolver = RegionResolver(previous.localeProvider) { RegionCode.B }
        try {
            val start = Robolectric.buildActivity(StartScreen::class.java).setup().get()
            val forResult = shadowOf(start).nextStartedActivityForResult
            assertEquals(MainOnboardingActivity::class.java.name, forResult.intent.component!!.className)
            // A null helper shows that billing has not started yet; it waits for the onboarding's
            // result.
            assertNull(start.helper)

            launch(forResult.intent)
            rule.mainClock.advanceTimeBy(500)
            // Two clicks: the first turns page 1 to page 2, the second ends the flow from the last
            // page.
            repeat(2) {
                rule.onNodeWithText("Next").performClick()
                rule.mainClock.advanceTimeBy(1000)
            }
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()
            assertTrue(activity.isFinishing)

            // The onboarding's result reaches StartScreen's handler: billing starts, answers unpaid, the home opens.
            shadowOf(start).receiveResult(forResult.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(start.helper)
            assertEquals(MainActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)

            // Onboarding was marked shown: the second start goes straight to billing and the home.
            val again = Robolectric.buildActivity(StartScreen::class.java).setup().get()
            // The second StartScreen only finds the stored flag once its posted work has run.
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(again.helper)
            assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        } finally {
            AppConfigHolder.regionResolver = previous
        }
    }
}
