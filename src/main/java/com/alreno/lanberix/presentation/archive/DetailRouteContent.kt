/*
 * Builds the content of the AR preview destination: opening a project pushes the editor route for
 * that id, and going back pops one entry off the stack.
 */
package com.alreno.lanberix.presentation.archive

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.arscene.preview.ArPreviewScreen

internal fun NavGraphBuilder.DetailRouteContent(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    return {
        ArPreviewScreen(
            onOpen = { id -> navController.navigate(Routes.edit(id)) },
            onBack = navController::popBackStack,
        )
    }
}
