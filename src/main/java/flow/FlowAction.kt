/*
 * A callable that checks the camera permission at the moment it is called and navigates to the
 * matching route. It also removes the onboarding route from the back stack.
 */
package flow

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import com.alreno.lanberix.presentation.ar_scene.ArSceneNavigationFlowActivity

/**
 * Leaves the AR-scene onboarding: on to the preview when the camera may be used, otherwise to the
 * camera permission screen.
 */
class FlowAction(
    private val kind: Int,
    private val navController: NavHostController,
    private val activity: ArSceneNavigationFlowActivity,
) : () -> Unit {
    override fun invoke() {
        val route = if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) "ar_preview" else "camera_permission"
        // Because ar_scene_onboarding is popped inclusively, pressing back from either destination
        // skips the onboarding instead of returning to it.
        navController.navigate(route) { popUpTo("ar_scene_onboarding") { inclusive = true } }
    }
}
