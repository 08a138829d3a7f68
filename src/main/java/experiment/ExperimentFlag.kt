/*
 * Keeps an experiment's variant in SharedPreferences under a key built from the source name. The
 * first resolution stores the default and logs a Firebase distribution event carrying it, and
 * later calls return the stored value. db must be set before resolveVariant is called, or the
 * lateinit access throws.
 */
package experiment

import android.content.SharedPreferences
import android.os.Bundle

import analytics.AnalyticsHolder

open class ExperimentFlag<out T>(
    val source: ExperimentSource,
    private val transform: (String) -> T,
) {
    private val experimentName = source.name
    private val prefsKey = "key_${experimentName}_prefs"
    private val distributionKey = "${experimentName}_distribution"
    lateinit var db: SharedPreferences

    internal fun resolveVariant(defaultVariant: String): String {

        return db.let {

            it.getString(prefsKey, null)

        } ?: let {

            db.edit().putString(prefsKey, defaultVariant).apply()

            val params = Bundle().also { bundle ->

                bundle.putString("variant", defaultVariant)
            }

            defaultVariant.also {

                AnalyticsHolder.firebase.logEvent(distributionKey, params)
            }
        }
    }
}
