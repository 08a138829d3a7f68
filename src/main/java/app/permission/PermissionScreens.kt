/*
 * Runs a camera permission flow: requestPermission keeps its own state, asks the system through an
 * activity-result launcher, and picks one of three screens from the result. The prompt, rationale
 * and denied screens share iconTextRow for their text and actionButton for their bottom button. A
 * lifecycle observer checks the permission again when the screen returns to the foreground, so a
 * grant made outside the app still reaches onGranted. The viewModel parameter is not read.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import com.alreno.lanberix.R
import app.ui.buttons.labeledButton

@Composable
fun requestPermission(onGranted: () -> Unit, onClose: () -> Unit, viewModel: PermissionViewModel = viewModel()) {
    // Set by the first prompt's button, and the rationale screen can only appear once this is
    // true.
    var permissionRequested by remember { mutableStateOf(false) }
    // True after a denial when no rationale may be shown. It selects the denied screen ahead of
    // every other case, and nothing here sets it back to false.
    var permissionHost by  remember { mutableStateOf(false) }
    // Holds the result of shouldShowRequestPermissionRationale after a denial. It is false when
    // the context is not an Activity, and the flow then goes to the denied screen.
    var rationaleShown by  remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // This is a plain local rather than remembered state, so the observer keeps the instance
    // captured when the effect starts. The flag lets the first ON_START after creation skip the
    // permission check.
    var isFirstStart = true
    // Launcher for requesting permissions
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                onGranted() // Notify that permission is granted
            } else {
                val activity = context as? Activity
                // If the system would show a rationale, the rationale screen follows. Otherwise
                // permissionHost turns on and the denied screen follows.
                rationaleShown = activity != null &&
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)
                permissionHost = !rationaleShown
            }
        }
    )
    // Keyed on the lifecycle owner, so the observer is registered again only when the owner
    // changes. It is removed when the effect leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> isFirstStart = true
                // For example, create sets the flag to true, and the first start skips the check
                // and clears the flag. After a stop, the next start checks the permission and
                // calls onGranted if the camera was granted in the meantime.
                Lifecycle.Event.ON_START -> {
                    // The permission may have been granted while the screen was in the background
                    if (!isFirstStart &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        // Cleared before onGranted so the rationale screen is not left selected if
                        // this composable stays on screen.
                        rationaleShown = false
                        onGranted()
                    }
                    isFirstStart = false
                }
                Lifecycle.Event.ON_STOP -> isFirstStart = false
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.surface) {
        // The order matters: the denied screen wins over the rationale screen, and the prompt is
        // the fallback when neither case applies.
        when {
            permissionHost -> deniedContent(
                title = stringResource(R.string.permissionDeniedTitle),
                description = stringResource(R.string.permissionDeniedDescription),
                onClose = onClose
            )
            // Both conditions are needed, so a rationale after a denial shows only once the user
            // has pressed the prompt's button.
            permissionRequested && rationaleShown -> rationaleContent(
                title = stringResource(R.string.permissionRationaleTitle),
                description = stringResource(R.string.permissionRationaleDescription),
                onGrant = { launcher.launch(Manifest.permission.CAMERA) }
            )
            else -> permissionPrompt(
                title = stringResource(R.string.permissionTitle),
                description = stringResource(R.string.permissionDescription),
                onGrant = {
                    permissionRequested = true
                    launcher.launch(Manifest.permission.CAMERA)
                }
            )
        }
    }
}

/**
 * This is the bottom button on every screen here: full width, inset 16 dp at the sides and bottom,
 * in primary colours.
 */
@Composable
fun actionButton(
    text: String,
    onClick: () -> Unit
) {
    labeledButton(text = text, onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        contentColor = MaterialTheme.colorScheme.onPrimary,
        backgroundColor = MaterialTheme.colorScheme.primary
    )
}

/**
 * Stacks the icon, title and description, turning the Float gaps into dp. By default there are 12
 * dp between each item, the title is 32 sp bold and the description is 16 sp.
 */
@Composable
fun iconTextRow(
    icon: Int,
    title: String,
    description: String,
    modifier: Modifier,
    iconSpacing: Float = 12f,
    spacing: Float = 12f,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    textAlign: TextAlign = TextAlign.Center
) {
    Column(
        modifier = modifier,
        horizontalAlignment = horizontalAlignment
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(iconSpacing.dp))
        Text(
            text = title,
            color = Color.Gray,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp,
            textAlign = textAlign,
            lineHeight = 40.sp
        )
        Spacer(modifier = Modifier.height(spacing.dp))
        Text(
            text = description,
            color = Color.Gray,
            fontSize = 16.sp,
            letterSpacing = 0.sp,
            textAlign = textAlign,
            lineHeight = 20.sp
        )
    }
}

/**
 * On the first screen the illustration has weight 1, so it fills whatever height the text and
 * button leave. The text block keeps 92 dp of space below it, above the button.
 */
@Composable
fun permissionPrompt(
    title: String,
    description: String,
    onGrant: () -> Unit
) {
    Column {
        Image(
            painter = painterResource(R.drawable.ic_permission),
            contentDescription = null,
            modifier = Modifier.weight(1f).fillMaxHeight(),
            contentScale = ContentScale.FillWidth
        )
        iconTextRow(
            icon = R.drawable.ic_d,
            title = title,
            description = description,
            modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 92.dp),
            iconSpacing = 8f,
            textAlign = TextAlign.Start
        )
        actionButton(text = stringResource(R.string.grantPermission), onGrant)
    }
}

/**
 * Shown after a denial without a rationale. The centred text fills the weighted Box, and the only
 * button calls onClose, so this screen offers no retry.
 */
@Composable
fun deniedContent(
    title: String,
    description: String,
    onClose: () -> Unit
) {
    Column {
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            iconTextRow(
                icon = R.drawable.ic_n,
                title = title,
                description = description,
                modifier = Modifier.align(Alignment.Center).padding(horizontal = 36.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            )
        }
        actionButton(text = stringResource(R.string.close), onClose

        )
    }
}

/**
 * Uses the same layout as deniedContent, but its button asks for the permission again through the
 * launcher passed as onGrant.
 */
@Composable
fun rationaleContent(
    title: String,
    description: String,
    onGrant: () -> Unit
) {
    Column {
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            iconTextRow(
                icon = R.drawable.ic_n,
                title = title,
                description = description,
                modifier = Modifier.align(Alignment.Center).padding(horizontal = 36.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            )
        }
        actionButton(text = stringResource(R.string.grantPermission), onGrant)
    }
}
