/*
 * Function object whose kind picks a callback. Kind 1 registers five routes on the builder it
 * receives, each wrapping a route-content object that captures the navigation controller and, for
 * two of them, the activity. Kind 0 forwards an ad request status and a native ad to Hc.a, and
 * other kinds build v3.I_2 from the two captured values.
 */
package app.callbacks

import com.alreno.lanberix.presentation.archive.ArPreviewRouteContent
import com.alreno.lanberix.presentation.archive.ArSceneOnboardingRouteContent
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity
import com.alreno.lanberix.presentation.archive.ArchiveRouteContent
import com.alreno.lanberix.presentation.archive.CameraPermissionRouteContent
import com.alreno.lanberix.presentation.archive.MeasurementEditorRouteContent
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hc

class NavGraphBuilder(
    val kind: Int, val first: Any?, val second: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Hc.a(
            first as Hc, second as InMobiAdRequestStatus, p1 as InMobiNative
        )

        1 -> (p1 as u3.r_2).let {
            val navController = first as u3.t_2
            val activity = second as ArchiveNavigationFlowActivity
            // Route strings here must match the strings used when navigating, such as the editor
            // route that ItemSet formats.
            v3.s_2.a(
                it, "archive", e0.d_2(
                    -1103973795, ArchiveRouteContent(
                        navController, activity
                    ), true
                )
            )
            // The {projectId} segment matches routes that ItemSet formats from a project id, for
            // example "measurement_editor/42".
            v3.s_2.a(
                it, "measurement_editor/{projectId}", e0.d_2(
                    1877588166, MeasurementEditorRouteContent(
                        navController
                    ), true
                )
            )
            v3.s_2.a(
                it, "ar_preview", e0.d_2(
                    -1644337179, ArPreviewRouteContent(navController), true
                )
            )
            v3.s_2.a(
                it, "camera_permission", e0.d_2(
                    -871295228, CameraPermissionRouteContent(navController), true
                )
            )
            // This route and "archive" are the only ones that also receive the activity; the other
            // three get only the navigation controller.
            v3.s_2.a(
                it, "ar_scene_onboarding", e0.d_2(
                    -98253277, ArSceneOnboardingRouteContent(
                        navController, activity
                    ), true
                )
            )
            // Returns Unit because the registrations act on the builder passed in.
            Unit
        }

        else -> v3.I_2(
            first as W.h1_2,
            second as v3.e_2
        )
    }
}
