/*
 * Drives an ARCore preview screen. Each drawn frame feeds the tracked planes, camera and view size
 * into onFrameUpdate, which decides whether a plane is visible, picks one plane to highlight and
 * intersects the camera's z axis with it. The results are published as an immutable ArScreenState
 * in Compose state. A capture followed by a confirmed project name turns the captured bitmap, the
 * camera of the last drawn frame and the tracked planes into an ArScene for a save coroutine.
 * Frame updates and coroutines both write the state, so each write copies it under a lock on
 * stateFlow.
 */
package app.arscene.preview

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.lifecycle.viewModelScope
import app.ui2.createArSession
import com.alreno.lanberix.data.model.scene.ArScene
import com.alreno.lanberix.data.model.scene.FloatSize
import com.alreno.lanberix.data.model.scene.RawCamera
import com.alreno.lanberix.data.model.scene.toRawCamera
import com.alreno.lanberix.data.model.scene.toRawPlane
import com.google.ar.core.Frame
import com.google.ar.core.Session
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import app.arscene.storage.ArSceneProjectRepository
import app.frame.FrameData
import app.geometry.PlaneInfo
import app.planes.getBoundaryPoly
import app.storage.QueryRunner
import com.google.ar.core.Camera
import com.google.ar.core.Plane
import com.google.ar.core.TrackingState
import com.alreno.lanberix.data.model.math.Point2
import com.alreno.lanberix.data.model.math.distanceTo
import com.alreno.lanberix.data.model.math.toPoint3
import com.alreno.lanberix.data.model.math.toVector3
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.math.abs

class ArScreenViewModel(
    internal val arSceneProjectRepository: ArSceneProjectRepository,
    val projectNameRepository: QueryRunner,
) : ViewModel() {
    /**
     * Every writer replaces the whole state with a copy of the current one; read and replace
     * inside synchronized(stateFlow) so a write from another thread is not lost in between.
     */
    internal val stateFlow: MutableState<ArScreenState> = mutableStateOf(ArScreenState())
    /**
     * These two hold the last flags published to state, so onFrameUpdate writes the tracking flags
     * only when one of them changes.
     */
    var isCameraOverPlane = false
    var hasTrackingPlanes = false
    /**
     * Set by onFrameCaptured and not cleared on cancel; onProjectNameConfirmed does nothing while
     * it is null.
     */
    var frameBitmap: Bitmap? = null
    val state: ArScreenState
        get() = stateFlow.value
    /**
     * A default MutableSharedFlow has no replay, so an event emitted while nothing collects is
     * dropped.
     */
    val events = MutableSharedFlow<Event>()
    /**
     * Latest camera, planes and view size, overwritten on each frame; onProjectNameConfirmed reads
     * the size from here.
     */
    private val frameData = FrameData<Camera, List<Plane>, Size>()

    /**
     * Takes no lock itself; callers that read state before writing must hold the stateFlow lock.
     */
    fun setState(newState: ArScreenState) {
        stateFlow.value = newState
    }

    fun onFrameUpdate(
        camera: Camera,
        allTrackedPlanes: List<Plane>,
        size: Size,
    ) {
        frameData.camera = camera
        frameData.planes = allTrackedPlanes
        frameData.size = size
        // True when at least one plane is in TRACKING state; an empty list gives false.
        val isTrackingActive =
            allTrackedPlanes.any {
                it.trackingState == TrackingState.TRACKING
            }
        // The overlap test runs only while tracking, and any result other than true, including
        // null, counts as no visible plane.
        val isVisiblePlaneExist =
            isTrackingActive && frameData.runWithValues(PlaneOverlapPredicate(allTrackedPlanes)) == true
        if (hasTrackingPlanes != isTrackingActive || isCameraOverPlane != isVisiblePlaneExist) {
            hasTrackingPlanes = isTrackingActive
            isCameraOverPlane = isVisiblePlaneExist
            synchronized(stateFlow) {
            setState(
                this@ArScreenViewModel
                    .state
                    .copy(
                        isTrackingActive = isTrackingActive,
                        isVisiblePlaneExist = isVisiblePlaneExist,
                    ),
            )
            }
        }
        // Both cached flags now equal this frame's values, so this tests the fresh ones.
        if (isCameraOverPlane && hasTrackingPlanes) {
            val screenWidth = size.width
            val screenHeight = size.height
            val centerScreen = Point2(screenWidth / 2f, screenHeight / 2f)
            // projectedPolygons keeps the order of allTrackedPlanes, so index i names the same
            // plane in both lists.
            val centerPolygon = allTrackedPlanes.map { it.getBoundaryPoly() }
            val projectedPolygons =
                centerPolygon
                    .map {
                        PlaneInfo.getPoly(
                            it,
                            camera,
                            screenWidth,
                            screenHeight,
                        )
                    }
            // Indexes of planes whose projection contains the screen center, for example (540,
            // 1170) in a 1080 x 2340 view.
            val centerVisibleIndexes =
                projectedPolygons.indices.filter { i ->
                    PlaneInfo.containsInPolygon(projectedPolygons[i], centerScreen.x, centerScreen.y)
                }
            val allPlanesPoly =
                allTrackedPlanes.mapIndexed { i, plane ->
                    plane to projectedPolygons[i]
                }
            // Planes under the screen center win by nearest height (or depth for vertical ones),
            // otherwise the plane whose projection is closest to the center.
            val highlightPlane =
                centerVisibleIndexes
                    .takeIf { it.isNotEmpty() }
                    ?.let { indexes ->
                        val cameraPos =
                            camera.pose.translation.toPoint3()
                        // Example: the camera is at y 1.4, with a floor at y 0 and a table at y
                        // 0.7 both under the center. The distances are 1.4 and 0.7, so the table
                        // is highlighted.
                        allTrackedPlanes.filterIndexed { i, _ -> i in indexes }.minByOrNull { p ->
                            val centerPoint = p.centerPose.translation.toPoint3()
                            when (p.type) {
                                Plane.Type.VERTICAL -> abs(cameraPos.z - centerPoint.z)
                                else -> abs(cameraPos.y - centerPoint.y)
                            }
                        }
                    }
                    ?: allPlanesPoly
                        .minByOrNull { (_, poly) ->
                            centerScreen.distanceTo(poly)
                        }?.first
            synchronized(stateFlow) {
            // Shadows the property so the copy below uses the state read under the lock.
            val state = state
            setState(
                state.copy(
                    highlightedPlane = highlightPlane,
                    hitPoint =
                        highlightPlane
                            ?.let { plane ->
                                // Intersection of the camera's z axis with the plane.
                                val planeCenter = plane.centerPose.translation.toVector3()
                                val planeNormal = plane.centerPose.yAxis.toVector3()
                                val cameraPos = camera.pose.translation.toVector3()
                                val cameraDirection = camera.pose.zAxis.toVector3()
                                // Ray-plane intersection: t = n·(center − cameraPos) /
                                // (n·direction). A denominator near zero means the axis runs
                                // parallel to the plane, so there is no hit point.
                                val denominator = planeNormal.dot(cameraDirection)
                                if (abs(denominator) < 1e-10) {
                                    null
                                } else {
                                    // Example: normal (0,1,0), plane center at y 0, camera at y
                                    // 1.5, direction (0,-1,0). The denominator is −1 and the
                                    // numerator −1.5, so t = 1.5 and the hit point lies at y 0. A
                                    // negative t still gives a point, on the opposite side along
                                    // the axis.
                                    val distanceToPlane =
                                        planeNormal.dot(planeCenter.sub(cameraPos)) / denominator
                                    cameraPos.add(cameraDirection.scaled(distanceToPlane)).toPoint3()
                                }
                            },
                ),
            )
            }
        } else {
            // Written on every frame without a visible tracked plane, even when both values are
            // already null.
            synchronized(stateFlow) {
            setState(
                state.copy(
                    highlightedPlane = null,
                    hitPoint = null,
                ),
            )
            }
        }
    }

    /**
     * Null until onSessionStarted; until then onDrawFrame and onProjectNameConfirmed see no
     * planes.
     */
    private var session: Session? = null
    /**
     * Kept so onFrameCaptured can take the camera of the most recently drawn frame.
     */
    private var lastFrame: Frame? = null
    private var capturedCamera: RawCamera? = null

    fun createSession(context: Context): Session = createArSession(context)

    fun onSessionStarted(session: Session) {
        this.session = session
    }

    /**
     * Runs on the GL thread for each frame, with the view's size in pixels.
     */
    fun onDrawFrame(frame: Frame, width: Int, height: Int) {
        lastFrame = frame
        val planes = session?.getAllTrackables(Plane::class.java)?.toList() ?: emptyList()
        onFrameUpdate(frame.camera, planes, Size(width.toFloat(), height.toFloat()))
    }

    /**
     * Builds a CaptureRequestRef and invokes it at once, which emits CaptureRequested.
     */
    fun onCaptureRequest() = CaptureRequestRef(this)()

    fun onFrameCaptured(bitmap: Bitmap) {
        frameBitmap = bitmap
        // Taken from the last drawn frame when the bitmap arrives; it is null if no frame was
        // drawn, which later makes onProjectNameConfirmed return early.
        capturedCamera = lastFrame?.camera?.toRawCamera()
        // The dialog opens inside this coroutine only after the default name has been fetched.
        viewModelScope.launch { FrameBitmapCapturedCoroutine(this@ArScreenViewModel).run() }
    }

    /**
     * Saves the captured photo with the camera of the captured frame and the current tracked
     * planes and view size.
     */
    fun onProjectNameConfirmed(name: String) {
        // Returns without saving or touching state if no bitmap, captured camera or frame size
        // exists yet.
        val bitmap = frameBitmap ?: return
        val camera = capturedCamera ?: return
        val size = frameData.size ?: return
        // Planes are read at confirmation, not at capture, and only those currently TRACKING are
        // kept.
        val planes = session?.getAllTrackables(Plane::class.java)
            ?.filter { it.trackingState == TrackingState.TRACKING }
            ?.map { it.toRawPlane() } ?: emptyList()
        val scene = ArScene(planes, camera, FloatSize(size.width, size.height))
        // The dialog closes and the waiting flag is set before the save coroutine starts.
        synchronized(stateFlow) { setState(state.copy(isSaveProjectDialogActive = false, isAwaitingProjectSaving = true)) }
        viewModelScope.launch { ProjectNameConfirmed(this@ArScreenViewModel, name, bitmap, scene).run() }
    }

    fun onNewProjectCancelled() {
        // The captured bitmap and camera remain set after cancelling.
        synchronized(stateFlow) { setState(state.copy(isSaveProjectDialogActive = false)) }
        viewModelScope.launch { NewProjectCancelledCoroutine(this@ArScreenViewModel).run() }
    }

    /**
     * One-shot signals emitted on events for the UI.
     */
    sealed class Event {
        object CaptureRequested : Event()
        object FrameCaptured : Event()
        object NewProjectCancelled : Event()
        data class OnProjectCreated(
            val projectId: String,
        ) : Event()
    }
}
