package com.alreno.lanberix.presentation.archive

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.archive.ArchiveScreen

internal fun NavGraphBuilder.ArchiveRouteContent(
    navController: NavHostController,
    activity: ArchiveNavigationFlowActivity
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    // A route can open a project in the editor, start a new AR measurement (onboarding, preview
    // or camera permission, as OnboardingActionLambda kind 1 picks), or close the whole activity.
    return {
        ArchiveScreen(
            onOpenProject = { id -> navController.navigate(Routes.edit(id)) },
            onAction = {
                navController.navigate(
                    if (activity.factory.isOnboardingShown())
                        (if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) "ar_preview" else "camera_permission")
                    else
                        "ar_scene_onboarding"
                )
            },
            onClose = activity::finish
        )
    }
}
