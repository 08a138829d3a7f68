/*
 * Route content for the camera-permission step, passing requestPermission one callback for a grant
 * and one that closes the activity.
 */
package com.alreno.lanberix.presentation.ar_scene

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.permission.requestPermission

class ArSceneRouteContent(private val navController: NavHostController, private val activity: ArSceneNavigationFlowActivity) {
    @Composable
    operator fun invoke(navGraphScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Popping "camera_permission" inclusively removes it, so Back from the preview does not
        // return to the permission screen.
        val onGranted: () -> Unit = remember(navController) {
            { navController.navigate("ar_preview") { popUpTo("camera_permission") { inclusive = true } } }
        }
        val onFinish = remember(activity) { ArSceneCloseAction(activity) }
        requestPermission(onGranted, onFinish)
    }
}
