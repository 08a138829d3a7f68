package app.rate

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alreno.lanberix.data.util.StartupContentProvider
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

    private lateinit var activity: ComponentActivity
    private var completed = false

    @Before
    fun open() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.alreno.lanberix.firebaseinitprovider")
        Robolectric.setupContentProvider(StartupContentProvider::class.java, "com.alreno.lanberix.startupprovider")
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        RateDialogLauncher.show(activity, "exit_dialog") { completed = true }
    }

    private fun rateWith(stars: Int) {
        rule.onNodeWithContentDescription("$stars stars").performClick()
        rule.onNodeWithText("Submit").performClick()
        rule.onNodeWithText("Rate").performClick()
        rule.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fourStarsOpenTheStorePage() {
        rateWith(4)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=${activity.packageName}", intent.dataString)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun fiveStarsAskForTheInAppReviewAndComplete() {
        rateWith(5)
        // no Play Store here: the review request fails at once and the dialog's onComplete runs
        assertTrue(completed)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
