/*
 * Picks at most one camera permission dialog from three states in a fixed priority, then always
 * draws a full-size box holding a button. The settings state beats the rationale state, which
 * beats the not-granted state. When none of them applies, no dialog is drawn. Clicking the button
 * first makes the host's telemetry call, then runs the caller's request callback.
 */
package app.permission

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.buttons.imageButton

/**
 * Shows the camera permission dialog that fits the current state,
 * over a full-size box holding a button.
 */
@Composable
internal fun PermissionRationaleContent(
    permissionHost: PermissionViewModel,
    context: Context,
    permissionResults: ManagedActivityResultLauncher<String, Boolean>,
    showRationaleState: MutableState<Boolean>,
    showSettingsState: MutableState<Boolean>,
    permissionGranted: MutableState<Boolean>,
    onRequestPermission: () -> Unit
) {
    // Branches are tested in order. For example, with settings true and rationale true, only the
    // settings dialog shows. With permission granted and both flags false, no dialog shows.
    when {
        showSettingsState.value -> {
            val title = stringResource(R.string.camera_permission_title)
            val body = stringResource(R.string.camera_permission_rationale_message)
            PermissionScreens.deniedContent(title, body) {
                openSettingsAction(permissionHost, context)
            }
        }
        showRationaleState.value -> {
            val title = stringResource(R.string.camera_permission_title)
            val body = stringResource(R.string.camera_permission_explanation)
            PermissionScreens.rationaleContent(title, body) {
                launchPermissionAction(permissionHost, permissionResults)
            }
        }
        !permissionGranted.value -> {
            val title = stringResource(R.string.camera_permission_required_title)
            val body = stringResource(R.string.camera_permission_denied_message)
            PermissionScreens.permissionPrompt(title, body) {
                rationaleAction(permissionHost, permissionResults)
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.a) {
        // The host call comes first, so it runs on every click, before the request callback.
        imageButton(onClick = {
            permissionHost.grantTelemetry()
            onRequestPermission()
        }, modifier = B0.K_2.P(Modifier.align(Alignment.a)).padding(start = 16.dp))
    }
}
