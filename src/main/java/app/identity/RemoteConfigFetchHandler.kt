/*
 * Handles Firebase Remote Config results, either as a continuation that releases a latch or as a
 * completion listener that applies fetched values to app settings. onComplete logs every key, then
 * sets the subscription screen type, the main screen, the ads parameters and each access case in
 * turn. It reads all of them from the same FirebaseRemoteConfig held in target.
 */
package app.identity

import analytics.AnalyticsHolder
import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.alreno.lanberix.remoteconfig.AdsConfig
import config.Access
import config.MainScreenConfig
import config.SubsScreenConfig
import java.util.concurrent.CountDownLatch

class RemoteConfigFetchHandler(val target: Any?, val kind: Int) :
    Continuation<Any?, Any?>, OnCompleteListener<Any?> {

    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    /**
     * Task status is not checked; the handler reads whatever values rc currently holds, whether
     * fetched or default.
     */
    override fun onComplete(it: Task<Any?>) {
        val rc = target as FirebaseRemoteConfig
        val configuration: Map<String, FirebaseRemoteConfigValue> = rc.all
        configuration.forEach { entry ->
            Log.i("AppLogger", "${entry.key}: ${entry.value.asString()}")
        }
        val subsScreenPreference = rc.getValue("subs_screen").asString()
        val subsScreenSaved = SubsScreenConfig.db.getString("prefs_subs_screen", null)
        if (subsScreenSaved != null) {
            // for already installed users, subs screen layout is fixed (once)
            SubsScreenConfig.parseSubsScreenType(subsScreenSaved)
        } else {
            // for new users, apply subs type, log it and update prefs
            SubsScreenConfig.db.edit().putString("prefs_subs_screen", subsScreenPreference).apply()
            // The logged variant is the parsed type's name, not the raw remote string.
            val variant = SubsScreenConfig.parseSubsScreenType(subsScreenPreference)
            val bundle = Bundle()
            bundle.putString("variant", variant.name)
            AnalyticsHolder.firebase.logEvent("subs_screen_distribution", bundle)
        }

        MainScreenConfig.applyRemoteMainScreen(rc.getValue("main_screen").asString())

        val params = AdsConfig.parseParams(rc.getValue("ads").asString())
        // A null parse result falls back to Params(true, false, true).
        AdsConfig.applyConfig(params ?: AdsConfig.Params(true, false, true))

        Access.accessCases.forEach { accessCase ->
            val remoteValue = rc.getValue(accessCase.propertyKey)
            // Only values that came from the server override the built-in default
            val v = if (remoteValue.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE)
                remoteValue.asString()
            else
                accessCase.config.default
            // A case whose value did not come from the server needs a non-null default, or v!!
            // throws.
            accessCase.applyValue(v!!)
        }
    }
}
