/*
 * Hosts an ARCore session inside a GLSurfaceView as a Compose screen and lets the user capture a
 * frame into a new project. On each draw, the renderer callback advances the session and passes
 * the frame to the view model, the background renderer, the camera matrices and the plane
 * highlight. The surface-size callback records the viewport and sets the session's display
 * geometry. Lifecycle callbacks create, resume, pause and close the session. View model events
 * pause rendering after a capture and resume it if naming is cancelled, while the overlay shows
 * capture controls only once a visible plane exists.
 */
package app.arscene.preview

import android.content.Context
import android.opengl.GLSurfaceView
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.LabeledText
import app.ui.buttons.circleButton
import app.ui.theme.AppTheme
import ar.CameraMatrices
import com.alreno.lanberix.R
import com.google.ar.core.Session
import com.google.ar.core.exceptions.CameraNotAvailableException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun ArPreviewScreen(
    onOpen: (String) -> Unit,
    onBack: () -> Unit,
    viewModel: ArScreenViewModel = hiltViewModel()
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // State shared between the renderer callbacks and the lifecycle callbacks
    var isCameraFailed = false
    var session by remember { mutableStateOf<Session?>(null) }
    var isFirstFrame = true
    var viewportWidth = 0
    var viewportHeight = 0
    val renderer = remember { ArSceneRenderer(
        context,
        { arRenderer, textures ->
            val arSession = session
            if (arSession != null) {
                // Texture names are handed to the session on the first draw with a session,
                // because the draw callback runs on the GL thread where those textures were made;
                // the view model is told the session started at the same point.
                if (isFirstFrame) {
                    isFirstFrame = false
                    arSession.setCameraTextureNames(textures)
                    viewModel.onSessionStarted(arSession)
                }
                try {
                    // update() throws CameraNotAvailableException when the camera is lost; the
                    // flag makes onBack launch once even though continuous rendering keeps hitting
                    // the same exception every frame.
                    val frame = arSession.update()
                    viewModel.onDrawFrame(frame, viewportWidth, viewportHeight)
                    arRenderer.backgroundRenderer.frame = frame
                    CameraMatrices.update(frame.camera)
                    arRenderer.updateHighlight(
                        viewModel.state.highlightedPlane,
                        viewModel.state.hitPoint,
                        CameraMatrices.viewProjectionMatrix
                    )
                } catch (e: CameraNotAvailableException) {
                    if (!isCameraFailed) {
                        isCameraFailed = true
                        // The draw callback runs on the GL thread, so navigation is posted to the
                        // composition's coroutine scope.
                        scope.launch { onBack() }
                    }
                }
            }
        },
        { width, height ->
            viewportWidth = width
            viewportHeight = height
            // If the surface changes before onCreate has set the session, the safe call skips the
            // geometry update and only the viewport size is stored.
            val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
            session?.setDisplayGeometry(rotation, width, height)
        }
    ) }
    // OpenGL ES 2 with 8 bits per RGBA channel, a 16-bit depth buffer and no stencil; the EGL
    // context is kept on pause so GL resources can survive the pause and resume around a capture.
    val surfaceView = remember { GLSurfaceView(context).apply {
        setEGLContextClientVersion(2)
        preserveEGLContextOnPause = true
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        setRenderer(renderer)
        renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        setWillNotDraw(false)
    } }

    // A capture request reaches the renderer, whose callback hands the captured bitmap back to the
    // view model.
    HandleViewModelEvents(
        viewModel,
        session,
        surfaceView,
        { renderer.requestCapture { bitmap -> viewModel.onFrameCaptured(bitmap) } },
        onOpen
    )

    // Resume starts the session before the surface view, and pause stops the surface view before
    // the session, so the GL thread only calls update() while the session is running.
    LifecycleCallbacks(
        onCreate = { session = viewModel.createSession(context) },
        onResume = {
            session?.resume()
            surfaceView.onResume()
        },
        onPause = {
            surfaceView.onPause()
            session?.pause()
        },
        onDestroy = { session?.close() }
    )

    AppTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            AndroidView(factory = { surfaceView }, modifier = Modifier.fillMaxSize())
            CaptureControls(viewModel)
            ProjectNameDialog(viewModel)
        }
        BackHandler(onBack = onBack)
    }
}

@Composable
fun ProjectNameDialog(viewModel: ArScreenViewModel) {
    // The dialog starts with the view model's default name, and confirm and cancel are routed back
    // to the view model.
    if (viewModel.state.isSaveProjectDialogActive) {
        val name = viewModel.state.defaultProjectName
        NewProjectDialog(
            name,
            viewModel::onProjectNameConfirmed,
            viewModel::onNewProjectCancelled
        )
    }
}

@Composable
fun FlashBox(visible: Boolean, onExit: () -> Unit) {
    // Alpha rises to 0.8 over 50 ms, holds for 50 ms, then falls to 0 over 50 ms, about 150 ms in
    // total, before onExit clears the caller's flag.
    val animatedAlpha = remember { Animatable(0f) }
    Box(modifier = Modifier.fillMaxSize()) {
        if (visible) {
            // The effect sits inside the visibility check, so it leaves composition when visible
            // becomes false and runs again the next time it turns true.
            LaunchedEffect(Unit) {
                animatedAlpha.animateTo(0.8f, tween(50))
                delay(50)
                animatedAlpha.animateTo(0f, tween(50))
                onExit()
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White.copy(alpha = animatedAlpha.value))
        )
    }
}

// Helper function to handle view model events
@Composable
fun HandleViewModelEvents(
    viewModel: ArScreenViewModel,
    session: Session?,
    view: GLSurfaceView,
    onCaptureRequested: () -> Unit,
    onProjectCreated: (String) -> Unit
) {
    // Keyed on a constant, so one collector runs for the screen's lifetime, and collectLatest
    // cancels a still-running handler when a newer event arrives.
    LaunchedEffect(true) {
        viewModel.events.collectLatest {
            when (it) {
                is ArScreenViewModel.Event.FrameCaptured -> {
                    // After a capture the preview freezes while the project name dialog is open.
                    view.onPause()
                    session?.pause()
                }
                is ArScreenViewModel.Event.NewProjectCancelled -> {
                    view.onResume()
                    session?.resume()
                }
                is ArScreenViewModel.Event.CaptureRequested -> {
                    onCaptureRequested()
                }
                is ArScreenViewModel.Event.OnProjectCreated -> {
                    onProjectCreated(it.projectId)
                }
            }
        }
    }
}

@Composable
fun BoxScope.PreviewOverlay() {
    ScreenFrame()
    PlaneSearchHint(false)
}

@Composable
fun BoxScope.CaptureControls(viewModel: ArScreenViewModel) {
    var isFlashVisible by remember { mutableStateOf(false) }

    // Capture is offered only once the view model reports a visible plane; until then a loading
    // indicator and the search hint are shown.
    if (viewModel.state.isVisiblePlaneExist) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LabeledText(MaterialTheme.colorScheme.primary, stringResource(R.string.capture))
            Spacer(modifier = Modifier.height(12.dp))
            circleButton(onClick = { viewModel.onCaptureRequest() })
        }
        FlashBox(visible = isFlashVisible, onExit = { isFlashVisible = false })
    } else {
        LoadingIndicator()
        PlaneSearchHint(true)
    }
}
