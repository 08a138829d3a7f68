/*
 * Opens MainActivity or the 2D ruler with Robolectric, presses Back to bring up the rate dialog,
 * and drives the dialog with Compose test finders. The empty compose rule launches no activity of
 * its own; it finds the Compose content that the built activities show.
 */
package app.rate

import android.os.Looper
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alreno.lanberix.MainActivity
import com.alreno.lanberix.data.util.StartupContentProvider
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The rate dialog: stars → submit → rate opens the store page (1-4 stars) or the in-app review (5). */
@RunWith(RobolectricTestRunner::class)
class RateDialogTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun open() {
        // Robolectric does not create the manifest's providers, so the providers the app needs at
        // start are set up by hand before each test.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.alreno.lanberix.firebaseinitprovider")
        Robolectric.setupContentProvider(StartupContentProvider::class.java, "com.alreno.lanberix.startupprovider")
    }

    private fun back(target: android.app.Activity) {
        // Calls onKeyDown directly with only a down event, so there is no key-up and no dispatch
        // through the window.
        target.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
    }

    private fun rateWith(stars: Int) {
        // The star's content description holds its count; for stars = 5 it is "5 stars".
        rule.onNodeWithContentDescription("$stars stars").performClick()
        rule.onNodeWithText("Submit").performClick()
        rule.onNodeWithText("Rate").performClick()
        rule.waitForIdle()
        // waitForIdle settles Compose. Idling the main looper then runs work posted by the click,
        // such as starting an activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A Plus user's Back on the home screen: one star shows its text, then Rate opens the store page. */
    @Test
    fun oneStarFromTheHomeExitOpensTheStorePage() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        back(home)
        rule.onNodeWithContentDescription("1 stars").performClick()
        rule.onNodeWithText("Hated it").assertExists()
        rule.onNodeWithText("Submit").performClick()
        rule.onNodeWithText("Thank you! Please rate us on Google Play").assertExists()
        rule.onNodeWithText("Rate").performClick()
        rule.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity holds the intent that the Rate click started; its data is the store
        // page for this app's package.
        assertEquals("market://details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** A Plus user's Back in the 2D ruler: five stars ask for the in-app review, whose end closes the ruler. */
    @Test
    fun fiveStarsFromTheRulerBackAskForTheReview() {
        val ruler = Robolectric.buildActivity(rulerActivity2::class.java).setup().get()
        // Static flags are set after setup and before Back, which reads them.
        MainActivity.isPlusUser = true
        MainActivity.isArLaunched = false
        back(ruler)
        rateWith(5)
        // The end of the in-app review finishes the ruler activity.
        assertTrue(ruler.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
