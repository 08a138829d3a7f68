/*
 * Route content that shows OnboardingScreen, giving it a FlowAction built from 2, the nav
 * controller and the activity as its finish callback.
 */
package com.alreno.lanberix.presentation.ar_scene

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import flow.FlowAction
import app.onboarding.OnboardingScreen

class ArSceneInfoContent(private val navController: NavHostController, private val activity: ArSceneNavigationFlowActivity) {
    @Composable
    operator fun invoke(navGraphScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Remembered on both keys, so a new action is built only when either changes.
        val onFinish = remember(navController, activity) { FlowAction(2, navController, activity) }
        OnboardingScreen(onFinish, null)
    }
}
