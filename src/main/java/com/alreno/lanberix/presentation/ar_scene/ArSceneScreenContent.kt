/*
 * Route content that shows ArSceneScreen with back and close callbacks tied to the nav controller,
 * a finish callback that ends the activity, and null as the last argument.
 */
package com.alreno.lanberix.presentation.ar_scene

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import arscene.ArSceneScreen
import common.TaggedAction
import common.TaggedFunction

class ArSceneScreenContent(private val navController: NavHostController, private val activity: ArSceneNavigationFlowActivity) {
    @Composable
    operator fun invoke(navGraphScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // All three callbacks are remembered, so ArSceneScreen receives stable instances across
        // recompositions.
        val onBack = remember(navController) { TaggedFunction(navController, 2) }
        val onClose = remember(navController) { TaggedAction(navController, 8) }
        val onFinish = remember(activity) { ArSceneFinishHandler(activity) }
        ArSceneScreen(onBack, onClose, onFinish, null)
    }
}
