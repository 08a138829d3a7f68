/*
 * Decides from private shared preferences whether the special offer may still be shown. The
 * 24-hour window starts the first time it is checked after activation.
 */
package app.billing

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity

class OfferPreferences(context: AppCompatActivity) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("special_offer_config.prefs", Context.MODE_PRIVATE)

    val isWithinOfferWindow: Boolean
        get() {
            var offerAvailable = false
            // Before activation the result is false and nothing is written.
            if (preferences.getBoolean("is_activated", false)) {
                if (preferences.getBoolean("is_activated", false)) {
                    val now = System.currentTimeMillis()
                    // show_time is stamped only once, so later calls keep the first value and the
                    // window never restarts here.
                    if (preferences.getLong("show_time", -1L) == -1L) {
                        preferences.edit().putLong(
                            "show_time",
                            now
                        ).apply()
                    }
                }
                // 24 * 60 * 60 * 1000 is 86,400,000 ms. Stamped at T, a check at T+23h returns
                // true and one at T+25h returns false.
                if (System.currentTimeMillis() - preferences.getLong(
                        "show_time",
                        -1L
                    ) <= 24 * 60 * 60 * 1000L
                ) {
                    offerAvailable = true
                }
            }
            return offerAvailable
        }
}
