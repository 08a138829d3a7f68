/*
 * Reads the cached ARCore check from a preferences DataStore by matching the stored text against
 * analyticsValue. The file-level writePreference wrapper lets other code write to the same store
 * through the renamed import.
 */
package app.arcore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.preferences.readPreference
import app.preferences.writePreference as storePreference

/**
 * Where the last ARCore availability check is kept between launches.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore("arcore_availability_data_store")

/**
 * analyticsValue is both the stored value and the analytics value.
 */
enum class ArCoreAvailability(val analyticsValue: String) {
    // The stored text must equal one of these strings; anything else reads as NOT_AVAILABLE.
    AVAILABLE("available"),
    INSTALLATION_REQUIRED("installation_required"),
    NOT_AVAILABLE("not_available"),
}

/**
 * Reads the stored availability; nothing stored reads as NOT_AVAILABLE, which is never written.
 */
class ArCoreAvailabilityChecker(val context: Context) {
    fun availability(): ArCoreAvailability {
        // A null result matches no entry, since no analyticsValue is null.
        val stored = context.dataStore.readPreference(AVAILABILITY_KEY)
        return ArCoreAvailability.entries.firstOrNull { it.analyticsValue == stored }
            ?: ArCoreAvailability.NOT_AVAILABLE
    }

    companion object {
        /**
         * Public so that writers store under the same key this reader uses.
         */
        val AVAILABILITY_KEY = stringPreferencesKey("key_arcore_availability")
    }
}

/**
 * Delegates to the extension writePreference, imported as storePreference so that this top-level
 * function does not call itself.
 */
internal fun <T> writePreference(dataStore: DataStore<Preferences>, key: Preferences.Key<T>, value: T) {
    dataStore.storePreference(key, value)
}
