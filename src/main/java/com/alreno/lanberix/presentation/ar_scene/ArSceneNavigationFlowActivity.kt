/*
 * Hosts the AR flow as a Compose navigation graph and chooses the first screen from onboarding and
 * camera-permission state. The graph comes from ArSceneNavGraph, which gets the nav controller,
 * this activity and a shared onboarding flag.
 */
package com.alreno.lanberix.presentation.ar_scene

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import javax.inject.Inject
import navigation.ArSceneNavGraph
import app.onboarding.OnboardingRepository
import app.ui2.SystemBarsUtil

class ArSceneNavigationFlowActivity : Hilt_ArSceneNavigationFlowActivity() {

    companion object {
        private const val DEFAULT_RESULT = 0
    }

    @Inject
    lateinit var onboardingRepository: OnboardingRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects onboardingRepository during super.onCreate, so it is ready before
        // setContent reads it.
        super.onCreate(savedInstanceState)
        // Result 0 equals RESULT_CANCELED, which the caller receives unless a later step sets
        // another result.
        setResult(DEFAULT_RESULT)

        SystemBarsUtil.setDefaultStatusBarColor(this)

        setContent {
            val navController = rememberNavController()
            val activity = this@ArSceneNavigationFlowActivity
            val onboardingState = remember { mutableStateOf(true) }
            // Onboarding comes first, then the camera permission screen unless it is already granted
            val startDestination = when {
                !onboardingRepository.isOnboardingShown() -> "ar_scene_onboarding"
                // For example, onboarding already shown and camera granted gives "ar_preview";
                // shown but not granted gives "camera_permission".
                ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> "ar_preview"
                else -> "camera_permission"
            }

            val navGraph = remember(navController, activity) { ArSceneNavGraph(navController, activity, onboardingState) }
            NavHost(navController, startDestination, builder = { navGraph(this) })
        }
    }
}
