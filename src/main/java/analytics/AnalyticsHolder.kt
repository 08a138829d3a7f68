package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's FirebaseAnalytics instance, set by StartupContentProvider at process start.
 */
object AnalyticsHolder {
    lateinit var firebase: FirebaseAnalytics

    /** Logs which ads variant this install got, like the A/B flags' "<name>_distribution" event. */
    fun adsDistribution(variant: String) {
        val params = Bundle()
        params.putString("variant", variant)
        firebase.logEvent("ads_distribution", params)
    }
}
