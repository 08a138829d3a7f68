/*
 * Stores a one-way rated flag in its own private prefs file; the flag can be set but never
 * cleared.
 */
package experiment

import android.content.Context

/** Keeps whether the user has rated the app (went to the store page or the in-app review). */
class RateRepository(context: Context) {
    private val prefs = context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE)

    fun setHaveBeenRated() {
        // apply() saves in the background; calling this again simply rewrites true.
        prefs.edit().putBoolean(KEY_HAVE_BEEN_RATED, true).apply()
    }

    private companion object {
        const val KEY_HAVE_BEEN_RATED = "have_been_rated"
    }
}
