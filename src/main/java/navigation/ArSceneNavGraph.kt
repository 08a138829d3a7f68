/*
 * A callable passed as a NavHost graph builder that registers the AR flow's four composable
 * destinations. Each route builds a content object from the shared navController and activity and
 * invokes it with the composable's scope and back-stack entry; only ar_preview also receives
 * onboardingState.
 */
package navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.ui.theme.AppTheme
import com.alreno.lanberix.presentation.ar_scene.ArSceneInfoContent
import com.alreno.lanberix.presentation.ar_scene.ArSceneNavigationFlowActivity
import com.alreno.lanberix.presentation.ar_scene.ArSceneOnboardingContent
import com.alreno.lanberix.presentation.ar_scene.ArSceneRouteContent
import com.alreno.lanberix.presentation.ar_scene.ProjectDetailContent

/**
 * The AR flow's routes: onboarding, camera permission, preview and the editor of a project. The
 * onboarding and permission routes run in the app's theme, which the preview sets for itself.
 */
class ArSceneNavGraph(
    private val navController: NavHostController,
    private val activity: ArSceneNavigationFlowActivity,
    private val onboardingState: MutableState<Boolean>,
) : (NavGraphBuilder) -> Unit {
    /**
     * These route strings must match those FlowAction navigates to (ar_preview and
     * camera_permission) and its popUpTo target, ar_scene_onboarding.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("ar_scene_onboarding") { entry ->
            AppTheme { ArSceneInfoContent(navController, activity)(this, entry) }
        }
        builder.composable("camera_permission") { entry ->
            AppTheme { ArSceneRouteContent(navController, activity)(this, entry) }
        }
        builder.composable("ar_preview") { entry ->
            ArSceneOnboardingContent(navController, activity, onboardingState)(this, entry)
        }
        // The {projectId} placeholder must match the "measurement_editor/$projectId" path used
        // when a captured project opens.
        builder.composable("measurement_editor/{projectId}") { entry ->
            ProjectDetailContent(navController)(this, entry)
        }
    }
}
