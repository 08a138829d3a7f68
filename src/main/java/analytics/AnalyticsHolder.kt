/*
 * Gives the whole process access to analytics. firebase is assigned once at startup and used
 * directly by adsDistribution. The two consent checks each read a fresh ConsentProvider snapshot
 * on every call, so they reflect the current consent state.
 */
package analytics

import android.content.Context
import android.os.Bundle
import app.billing.ConsentState
import app.consent.ConsentProvider
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's FirebaseAnalytics instance, set by StartupContentProvider at process start.
 */
object AnalyticsHolder {
    /**
     * lateinit, so logging before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var firebase: FirebaseAnalytics

    /** Logs which ads variant this install got, like the A/B flags' "<name>_distribution" event. */
    fun adsDistribution(variant: String) {
        val params = Bundle()
        // The variant travels as a single string parameter of the event.
        params.putString("variant", variant)
        firebase.logEvent("ads_distribution", params)
    }

    /** Whether the user accepted the privacy terms (the app's consent snapshot). */
    @JvmStatic
    fun isPrivacyAccepted(context: Context): Boolean = (ConsentProvider(1).value as ConsentState).hasGdprConsent

    /** Whether analytics may be used (the app's consent snapshot). */
    @JvmStatic
    fun hasFirebaseConsent(context: Context): Boolean = (ConsentProvider(1).value as ConsentState).hasGdprConsent
}
