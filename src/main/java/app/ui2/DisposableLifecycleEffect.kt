package app.ui2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A DisposableEffect body that registers a lifecycle observer which invokes
 * the provided effects based on the Lifecycle.Event it receives, and removes
 * the observer again when the effect is disposed.
 *
 * @param lifecycleOwner the [LifecycleOwner] to which the observer is attached to
 * @param onCreateCallback the effect to be invoked on [Lifecycle.Event.ON_CREATE]
 * @param onStartCallback the effect to be invoked on [Lifecycle.Event.ON_START]
 * @param onResumeCallback the effect to be invoked on [Lifecycle.Event.ON_RESUME]
 * @param onPauseCallback the effect to be invoked on [Lifecycle.Event.ON_PAUSE]
 * @param onStopCallback the effect to be invoked on [Lifecycle.Event.ON_STOP]
 * @param onDestroyCallback the effect to be invoked on [Lifecycle.Event.ON_DESTROY]
 */
class DisposableLifecycleEffect internal constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val onCreateCallback: () -> Unit,
    private val onStartCallback: () -> Unit,
    private val onResumeCallback: () -> Unit,
    private val onPauseCallback: () -> Unit,
    private val onStopCallback: () -> Unit,
    private val onDestroyCallback: () -> Unit,
) :
    (DisposableEffectScope) -> DisposableEffectResult {


    /**
     * Returns the DisposableEffect result, so each time the effect runs it adds one observer and
     * its disposal removes that same observer.
     */
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // One observer object handles every event and dispatches to the matching callback; ON_ANY
        // and any other event fall to the empty branch.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> onCreateCallback()
                Lifecycle.Event.ON_START -> onStartCallback()
                Lifecycle.Event.ON_RESUME -> onResumeCallback()
                Lifecycle.Event.ON_PAUSE -> onPauseCallback()
                Lifecycle.Event.ON_STOP -> onStopCallback()
                Lifecycle.Event.ON_DESTROY -> onDestroyCallback()
                else -> {
                    // Do nothing
                }
            }
        }

        // Adding to a lifecycle already past CREATED replays the earlier events, so onCreate and
        // onStart callbacks can fire right away here.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // Without removing the observer on dispose, the callbacks would keep running after the
        // composable leaves composition and keep it reachable from the lifecycle.
        return disposableEffectScope.onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }


}
