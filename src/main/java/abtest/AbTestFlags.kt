/*
 * Shared holder for the A/B preferences; reading it before assignment throws.
 */
package abtest

import android.content.SharedPreferences

/** A/B switches kept in "abtest.prefs"; StartupContentProvider hands it the file. */
object AbTestFlags {
    lateinit var prefs: SharedPreferences
}
