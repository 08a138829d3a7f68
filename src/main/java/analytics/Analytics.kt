/*
 * Forwards events to FirebaseAnalytics. It looks up the instance through the default FirebaseApp
 * on every call, so Firebase must be initialised before the first log.
 */
package analytics

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's event log: a thin wrapper over FirebaseAnalytics that takes the parameters first.
 */
class Analytics {
    fun logEvent(params: Bundle?, event: String) {
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext).logEvent(event, params)
    }

    companion object {
        /**
         * Static so Java callers can use it; it builds a Bundle with a single string entry.
         */
        @JvmStatic
        fun paramsOf(key: String, value: String): Bundle = Bundle().apply { putString(key, value) }
    }
}
