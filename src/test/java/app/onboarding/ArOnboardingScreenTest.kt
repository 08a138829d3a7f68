/*
 * Drives OnboardingScreen with a real OnboardingRepository backed by the activity's storage, and
 * counts how often the completion lambda is called.
 */
package app.onboarding

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The AR onboarding pager: tick "don't show again", page on with the top "next" and the footer
 * button to the last page, leave from there; the screen is left once and the flag is stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArOnboardingScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun pagesToTheEndThenStoresFlagAndCompletes() {
        val repository = OnboardingRepository(rule.activity)
        val vm = OnboardingViewModel(repository)
        // Counts completions; exactly one proves the screen was left only once.
        var completed = 0
        rule.setContent { OnboardingScreen({ completed++ }, vm) }
        assertFalse(repository.isOnboardingShown())

        // onNode requires exactly one match, so the screen must contain a single toggleable node,
        // the don't-show-again box.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("Next").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Place the points").assertExists()
        rule.onNodeWithText("Continue").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Measure in good light").assertExists()
        // Still zero on the last page, so paging alone does not complete the screen.
        assertEquals(0, completed)

        rule.onNodeWithText("Continue").performClick()
        // Completion can arrive after further frames, so the test waits up to five seconds for it.
        rule.waitUntil(5000) { completed > 0 }
        assertEquals(1, completed)
        assertTrue(repository.isOnboardingShown())
    }
}
