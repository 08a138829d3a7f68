/*
 * Route content that shows ArPreviewScreen, wiring project navigation to the
 * "measurement_editor/<id>" route and wiring finishing to closing the activity.
 */
package com.alreno.lanberix.presentation.ar_scene

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.arscene.preview.ArPreviewScreen

class ArSceneOnboardingContent(
    private val navController: NavHostController,
    private val activity: ArSceneNavigationFlowActivity,
    private val onboardingState : MutableState<Boolean>
) {
    @Composable
    operator fun invoke(navGraphScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Remembered so the preview keeps the same handler instances across recompositions; a
        // created project opens in the editor.
        val onNavigate: (String) -> Unit = remember(navController) { { id -> navController.navigate("measurement_editor/$id") } }
        // Invoking it finishes the activity and ends the whole AR flow.
        val onFinish = remember(activity) { ArSceneFinishAction(activity) }
        // For a project id of "42", onNavigate pushes "measurement_editor/42" onto the back stack
        // above this screen.
        ArPreviewScreen(onNavigate, onFinish)
    }
}
