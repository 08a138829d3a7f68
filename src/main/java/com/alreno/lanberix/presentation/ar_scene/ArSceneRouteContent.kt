package com.alreno.lanberix.presentation.ar_scene

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import common.TaggedCallback
import permission.requestPermission

class ArSceneRouteContent(private val navController: NavHostController, private val activity: ArSceneNavigationFlowActivity) {
    @Composable
    operator fun invoke(navGraphScope: AnimatedContentScope, entry: NavBackStackEntry) {
        val onGranted = remember(navController) { TaggedCallback(navController, 2) }
        // This second callback finishes the activity, closing the whole flow.
        val onFinish = remember(activity) { ArSceneCloseAction(activity) }
        requestPermission(onGranted, onFinish, null)
    }
}
