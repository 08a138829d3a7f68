/*
 * Checks camera permission each time the lifecycle owner starts, unless the shared request flag is
 * set. If the permission is granted, it runs the granted callback; if not, it sets the shared
 * rationale state to true. The flag is a mutable reference shared with other code and is cleared
 * on every start, so a set flag skips only one check.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

/**
 * Lifecycle-aware observer for permission state.
 */
internal class CameraPermissionObserver(
    private val permissionHost: PermissionViewModel,
    private val permissionRequested: Ref.BooleanRef,
    private val context: Context,
    private val onPermissionGranted: () -> Unit,
    private val rationaleShown: MutableState<Boolean>
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // The timestamp is read but not used.
                System.currentTimeMillis()
            }
            Lifecycle.Event.ON_START -> {
                // A true flag skips this check once: no callback, no rationale, and the next line
                // resets the flag to false.
                if (!permissionRequested.element) {
                    val hasPermission = ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED

                    if (hasPermission) {
                        onPermissionGranted()
                    } else {
                        // Composables that read this state recompose when it changes.
                        rationaleShown.value = true
                    }
                }
                permissionRequested.element = false
            }
            else -> {}
        }
    }
}
