/*
 * Route content that opens EditorScreen for the projectId argument and dismisses by popping the
 * back stack.
 */
package com.alreno.lanberix.presentation.ar_scene

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.measurement2.EditorScreen

class ProjectDetailContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(navGraphScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // When the entry has no arguments or no projectId string, nothing is drawn.
        entry.arguments?.getString("projectId")?.also { id ->
            val onDismiss = remember(navController) { PopBackStackAction(navController) }
            EditorScreen(id, onDismiss)
        }
    }
}
