/*
 * Builds the content of the onboarding destination. When onboarding completes, the stack pops back
 * to the "archive" route, which stays because inclusive is false, so every screen above it is
 * removed.
 */
package com.alreno.lanberix.presentation.archive

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.onboarding.OnboardingScreen

internal fun NavGraphBuilder.FallbackRouteContent(
    navController: NavHostController,
    activity: ArchiveNavigationFlowActivity
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    return {
        OnboardingScreen(
            onComplete = {
                navController.popBackStack(
                    route = "archive",
                    inclusive = false,
                )
            }
        )
    }
}
