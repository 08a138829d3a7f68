package app.integration2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.billing.BillingManager
import app.identity.RemoteConfigFetchHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alreno.lanberix.help_activities.StartScreen

/**
 * One class serves two callback interfaces. The type of payload depends on which method is
 * called, and a mismatch throws ClassCastException.
 */
public class CompositeCallback(
        val payload: Any?,
        val kind: Int
): ActivityResultCallback<ActivityResult>, OnCompleteListener<Void?> {

    override public fun onActivityResult(res: ActivityResult) {
        val screen = payload as StartScreen
        val sequence = BillingManager()
        // The billing check is stored on the screen before it starts.
        screen.helper = sequence
        sequence.initialize(screen, "APP_START", true, screen.adKey, screen.purchaseListener, screen.forwardingListener)
    }

    /**
     * The completed task's result and status are ignored, and a fetch starts either way.
     */
    override fun onComplete(it: Task<Void?>): Unit {
        val remoteConfig = payload as FirebaseRemoteConfig
        // Fetches, then activates; the handler runs whether or not that succeeded.
        @Suppress("UNCHECKED_CAST")
        (remoteConfig.fetchAndActivate() as Task<Any?>)
                .addOnCompleteListener(RemoteConfigFetchHandler(remoteConfig, 3))
    }
}
