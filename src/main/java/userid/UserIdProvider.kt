/*
 * Returns one random UUID string per install. It is created on the first call and stored in
 * private shared preferences.
 */
package userid

import android.content.Context
import java.util.UUID

/** The app's own user id: made once per install and kept in prefs. */
object UserIdProvider {
    private const val PREFS = "user_id.prefs"
    private const val KEY = "user_id"

    /**
     * Synchronized so concurrent first calls cannot create two ids. apply() updates the in-memory
     * preferences at once, so later calls read the stored id.
     */
    @JvmStatic
    @Synchronized
    fun getUserId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString(KEY, id).apply()
        return id
    }
}
