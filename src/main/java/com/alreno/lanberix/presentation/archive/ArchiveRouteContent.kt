package com.alreno.lanberix.presentation.archive

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.archive.ArchiveScreen

internal fun NavGraphBuilder.ArchiveRouteContent(
    navController: NavHostController,
    activity: ArchiveNavigationFlowActivity
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    // A route can open project previews, run the onAction callback through the injected
    // repository, or close the whole activity.
    return {
        ArchiveScreen(
            onOpenProject = { id -> navController.navigate(Routes.preview(id)) },
            onAction = { activity.factory.onCtaTap() },
            onClose = activity::finish
        )
    }
}
