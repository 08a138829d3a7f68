package app.integration2

import app.identity.RemoteConfigFetchHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.alreno.lanberix.help_activities.StartScreen
import com.ironsource.Factory
import com.ironsource.Product
import com.ironsource.ProductListener
import com.ironsource.ProductProvider
import com.ironsource.ProductSpec
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import concurrent.DirectExecutor
import continuations.MappingContinuation
import fetch.FetchContinuation
import java.util.HashMap
import listeners.ListenerSet
import persistence.EventStore
import player.Player
import refresh.RefreshContinuation
import remote.RemoteConfigRefresher
import result.ActivityResult
import result.ActivityResultCallback
import scheduling.WorkInitializer
import startup.StartSequence
import sync.SynchronizationGuard

/**
 * One class serves many callback interfaces. The type of payload depends on which method is
 * called, and a mismatch throws ClassCastException.
 */
public class CompositeCallback(
        val payload: Any?,
        val kind: Int
): ActivityResultCallback<ActivityResult>, Factory, ListenerSet.Event<Player.Listener>, SynchronizationGuard.CriticalSection<Any?>, OnSuccessListener<Any?>, OnCompleteListener<Any?> {
    override fun create(
        spec: ProductSpec,
        listener: ProductListener
    ): Product? {
        return ProductProvider.build(
            payload as ProductProvider,
            spec,
            listener
        )
    }
    override public fun execute(): Any? {
        // Kind 1 expects an EventStore payload. Every other kind expects a WorkInitializer.
        when (kind) {
            1 -> {
                return (payload as EventStore).cleanUp()
            }
            else -> {
                val initializer = payload as WorkInitializer
                // Each stored active context is scheduled again. The method then returns null.
                for (context in initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1)
                }
                return null
            }
        }
    }

    // The payload holds the cue list.
    @Suppress("UNCHECKED_CAST")
    override public fun invoke(res: Player.Listener) {
        res.onCues(payload as List<Nothing>)
    }

    override public fun onActivityResult(res: ActivityResult) {
        val screen = payload as StartScreen
        val sequence = StartSequence()
        // The sequence is stored on the screen before it starts.
        screen.startSequence = sequence
        sequence.start(screen, "APP_START", true, screen.startConfig, screen.startState, screen.startListener)
    }

    /**
     * The completed task's result and status are ignored, and a fetch starts either way.
     */
    override fun onComplete(it: Task<Any?>): Unit {
        val refresher = payload as RemoteConfigRefresher
        val fetchHandler = refresher.fetchHandler
        // Uses the default interval when the metadata has no stored value.
        val minimumFetchInterval = fetchHandler.frcMetadata.frcMetadata.getLong(
                "minimum_fetch_interval_in_seconds",
                ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
        )
        // Copies the headers so the fetch-type entry never lands in the handler's own map.
        val headers = HashMap(fetchHandler.customHttpHeaders)
        headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        // The cached configs feed the fetch, then a mapping step, then the refresh. The
        // onSuccessTask steps are skipped after a failure, but the final listener runs in every
        // case.
        fetchHandler.fetchedConfigsCache.get()
                .continueWithTask(
                        fetchHandler.executor,
                        FetchContinuation(minimumFetchInterval, fetchHandler, headers)
                )
                .onSuccessTask(DirectExecutor.INSTANCE, MappingContinuation(12))
                .onSuccessTask(refresher.executor, RefreshContinuation(refresher))
                .addOnCompleteListener(RemoteConfigFetchHandler(refresher, 3))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(r: Any?): Unit {
        // The payload is the function that receives the result.
        AndroidAppSetIdDataSource.onAppSetIdResult(payload as (Any?) -> Unit, r)
    }

}
