package com.alreno.lanberix.presentation.mainonboarding

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.alreno.lanberix.data.util.StartupContentProvider
import com.google.firebase.provider.FirebaseInitProvider
import config.ConfigHelper
import org.junit.Assert.assertFalse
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
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var activity: Activity

    @Before
    fun start() {
        // The manifest's providers run before any activity; Robolectric does not create them.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.alreno.lanberix.firebaseinitprovider")
        Robolectric.setupContentProvider(StartupContentProvider::class.java, "com.alreno.lanberix.startupprovider")
        rule.mainClock.autoAdvance = false
        ActivityScenario.launch(MainOnboardingActivity::class.java).onActivity { activity = it }
    }

    @Test
    fun pagesThroughBothPages() {
        rule.mainClock.advanceTimeBy(500)
        // the bracketed word shows without its brackets
        rule.onNodeWithText("Measure anything with your phone").assertExists()
        assertTrue(ConfigHelper(activity).isOnboardingDone())

        rule.onNodeWithText("Next").performClick()
        rule.mainClock.advanceTimeBy(1000)
        rule.onNodeWithText("Keep your projects").assertIsDisplayed()
        assertFalse(activity.isFinishing)

        // the last page's "Next" asks for an in-app review (no Play Store here: it fails at once), then finishes
        rule.onNodeWithText("Next").performClick()
        rule.mainClock.advanceTimeBy(1000)
        shadowOf(Looper.getMainLooper()).idle()
        rule.waitForIdle()
        assertTrue(activity.isFinishing)
        assertTrue(ConfigHelper(activity).isOnboardingDone())
    }

    @Test
    fun pageProgressMovesOnByItself() {
        rule.mainClock.advanceTimeBy(6000)
        rule.onNodeWithText("Keep your projects").assertIsDisplayed()
    }
}
