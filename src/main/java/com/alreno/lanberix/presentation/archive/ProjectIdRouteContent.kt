/*
 * Builds the editor destination from the entry's "projectId" string argument. If there are no
 * arguments, or that key is missing, the lambda composes nothing, so the screen stays empty. Back
 * pops the stack.
 */
package com.alreno.lanberix.presentation.archive

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.measurement2.EditorScreen

internal fun NavGraphBuilder.projectIdRouteContent(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    return { backStackEntry ->
        backStackEntry.arguments?.getString("projectId")?.let { projectId ->
            EditorScreen(
                projectId = projectId,
                onBack = navController::popBackStack,
            )
        }
    }
}
