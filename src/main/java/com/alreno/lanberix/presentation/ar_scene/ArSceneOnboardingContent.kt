package com.alreno.lanberix.presentation.ar_scene

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import navigation.OnboardingResultHandler
import app.arscene.preview.ArPreview

class ArSceneOnboardingContent(
    private val navController: NavHostController,
    private val activity: ArSceneNavigationFlowActivity,
    private val onboardingState : MutableState<Boolean>
) {
    @Composable
    operator fun invoke(navGraphScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Remembered so the preview keeps the same handler instances across recompositions; the
        // handler shares the activity's onboarding state.
        val onNavigate = remember(navController) { OnboardingResultHandler(navController, onboardingState) }
        val onFinish = remember(activity) { ArSceneFinishAction(activity) }
        ArPreview(onNavigate, onFinish, null)
    }
}
