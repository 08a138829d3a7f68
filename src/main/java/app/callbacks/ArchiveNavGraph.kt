/*
 * Registers the archive flow's five composable destinations. Each one's content is built by a
 * factory from the shared nav controller and, for two routes, from the hosting activity.
 */
package app.callbacks

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity
import com.alreno.lanberix.presentation.archive.ArchiveRouteContent
import com.alreno.lanberix.presentation.archive.DetailRouteContent
import com.alreno.lanberix.presentation.archive.FallbackRouteContent
import com.alreno.lanberix.presentation.archive.ThirdRouteContent
import com.alreno.lanberix.presentation.archive.projectIdRouteContent

/**
 * The archive flow's routes (as in NavGraphBuilder kind 1). The {projectId} placeholder must match
 * the "measurement_editor/$projectId" path used when navigating to the editor.
 */
fun NavGraphBuilder.archiveNavGraph(
    navController: NavHostController,
    activity: ArchiveNavigationFlowActivity,
) {
    // Route strings must match the ones passed to navigate exactly; navigating to an unregistered
    // route throws.
    composable("archive", content = ArchiveRouteContent(navController, activity))
    // {projectId} is a path argument: navigating to measurement_editor/42 matches this route with
    // projectId "42", passed as a string.
    composable("measurement_editor/{projectId}", content = projectIdRouteContent(navController))
    composable("ar_preview", content = DetailRouteContent(navController))
    composable("camera_permission", content = ThirdRouteContent(navController))
    composable("ar_scene_onboarding", content = FallbackRouteContent(navController, activity))
}
