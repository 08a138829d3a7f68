/*
 * Stores a one-way boolean flag in the shared DataStore: isActive reports false until stop has
 * been called once, and true from then on.
 */
package app.arscene.storage

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.utils.getPreference
import app.utils.setPreference

class ArSceneInteractionPrefs(private val context: Context) : Lifecycle {
    /**
     * A key that has never been written reads as null, which is mapped to false.
     */
    override fun isActive(): Boolean = context.dataStore.getPreference(MEASUREMENT_ADJUSTMENT_KEY) ?: false

    override fun stop() {
        context.dataStore.setPreference(MEASUREMENT_ADJUSTMENT_KEY, true)
    }

    private companion object {
        val MEASUREMENT_ADJUSTMENT_KEY = booleanPreferencesKey("key_is_measurement_adjustment_interaction_shown")
    }
}
