package com.alreno.lanberix.presentation.mainonboarding

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import config.ConfigHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainOnboardingTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainOnboardingActivity>()

    @Test
    fun pagesThroughBothPagesThenFinishes() {
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(500)
        // the bracketed word shows without its brackets
        rule.onNodeWithText("Measure anything with your phone").assertExists()
        assertTrue(ConfigHelper(rule.activity).isOnboardingDone())

        rule.onNodeWithText("Next").performClick()
        rule.mainClock.advanceTimeBy(1000)
        rule.onNodeWithText("Keep your projects").assertExists()
        assertFalse(rule.activity.isFinishing)

        rule.onNodeWithText("Next").performClick()
        rule.mainClock.advanceTimeBy(1000)
        rule.waitForIdle()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun pageProgressMovesOnByItself() {
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(6000)
        rule.onNodeWithText("Keep your projects").assertExists()
    }
}
