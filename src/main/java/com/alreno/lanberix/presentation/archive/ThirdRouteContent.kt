/*
 * Builds a permission-request destination; both outcomes, granted or closed, pop the stack and
 * return to whichever screen navigated here.
 */
package com.alreno.lanberix.presentation.archive

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.permission.requestPermission

internal fun NavGraphBuilder.ThirdRouteContent(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    return {
        requestPermission(
            onGranted = { navController.popBackStack() },
            onClose = navController::popBackStack
        )
    }
}
