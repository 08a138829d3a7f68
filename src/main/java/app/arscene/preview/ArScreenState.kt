/*
 * Immutable snapshot of the AR preview screen: tracking and plane visibility, the highlighted
 * plane and hit point, and save-dialog progress.
 */
package app.arscene.preview

import com.google.ar.core.Plane
import com.alreno.lanberix.data.model.math.Point3

data class ArScreenState(
    val isTrackingActive: Boolean = false,
    val isVisiblePlaneExist: Boolean = false,
    val highlightedPlane: Plane? = null,
    val hitPoint: Point3? = null,
    val isSaveProjectDialogActive: Boolean = false,
    val isAwaitingProjectSaving: Boolean = false,
    val defaultProjectName: String = "",
)
