/*
 * Declares the app-private preferences DataStore that ArSceneInteractionPrefs reads and writes.
 */
package app.arscene.storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.dataStore by preferencesDataStore(
    name = "ar_scene_editor_interaction_data_store"
)
