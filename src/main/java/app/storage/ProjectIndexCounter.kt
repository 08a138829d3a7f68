/*
 * Issues the next project index: its own preferences store keeps the last index, which is seeded
 * from the DAO's count on first use, then incremented, saved, and passed to the resource
 * repository to build the returned string.
 */
package app.storage

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.preferences.readPreference
import app.preferences.writePreference
import app.resources.ResourceStringRepository

private val Context.dataStore by preferencesDataStore("project_index_data_store")

class ProjectIndexCounter(
    private val context: Context,
    private val indexSource: MeasurementDao,
    private val resourceStringRepository: ResourceStringRepository
) : QueryRunner {

    override suspend fun fetch(): String? {
        // getting
        val previousIndex = context.dataStore.readPreference(lastIndexKey)
        // With no stored index and a count of 3, this returns 4; the next call reads 4 and returns
        // 5, no longer consulting the count.
        val newIndex = (previousIndex ?: indexSource.count()) + 1

        // save
        context.dataStore.writePreference(lastIndexKey, newIndex)

        return resourceStringRepository(newIndex)
    }

    private companion object {
        private val lastIndexKey = intPreferencesKey("key_last_index")
    }
}
