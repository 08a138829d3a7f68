/*
 * Hosts the archive navigation flow in Compose: a NavHost starts at the "archive" route, and
 * archiveNavGraph supplies the destinations, receiving both the controller and this activity so
 * routes can finish it or read its fields.
 */
package com.alreno.lanberix.presentation.archive

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.callbacks.archiveNavGraph
import app.onboarding.OnboardingRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ArchiveNavigationFlowActivity : Hilt_ArchiveNavigationFlowActivity() {

    /**
     * Hilt sets this before the body of onCreate runs; route content reads its isOnboardingShown()
     * through the activity to pick the next screen.
     */
    @Inject
    lateinit var factory: OnboardingRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before any content, so a caller gets RESULT_CANCELED unless something later replaces
        // it.
        setResult(RESULT_CANCELED)
        setContent {

            val navController = rememberNavController()

            NavHost(
                navController = navController,
                startDestination = "archive",
                builder = { archiveNavGraph(navController, this@ArchiveNavigationFlowActivity) }
            )
        }
    }

    companion object {
        const val defaultResultCode = RESULT_CANCELED
    }
}
