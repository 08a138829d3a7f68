/*
 * Serves as the body of a DisposableEffect. Each run builds a fresh permission observer from the
 * given state and callbacks and registers it on the owner's lifecycle. It returns a result whose
 * dispose removes that same observer, so a re-run or leaving composition does not leave an old
 * observer attached.
 */
package app.permission

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

/**
 * DisposableEffect that registers/unregisters [CameraPermissionObserver].
 */
internal class LifecycleObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val permissionHost: PermissionViewModel,
    private val permissionRequested: Ref.BooleanRef,
    private val context: Context,
    private val onPermissionGranted: () -> Unit,
    private val rationaleShown: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = CameraPermissionObserver(
            permissionHost = permissionHost,
            permissionRequested = permissionRequested,
            context = context,
            onPermissionGranted = onPermissionGranted,
            rationaleShown = rationaleShown
        )
        // Adding an observer to a lifecycle already at STARTED or later replays the missed events,
        // so ON_START reaches this observer at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
