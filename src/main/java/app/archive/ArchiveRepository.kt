/*
 * Saves the archive's section and sort choice as enum names in a preferences DataStore, using
 * readPreference and writePreference. A missing or unknown name falls back to a default rather
 * than failing.
 */
package app.archive

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.preferences.readPreference
import app.preferences.writePreference

/**
 * A top-level delegate, so every ArchiveRepository shares the same DataStore instance for this
 * file.
 */
private val Context.dataStore by preferencesDataStore("archive_preferences_data_store")

/**
 * Keeps the archive's chosen section and sort order between visits.
 */
class ArchiveRepository(private val context: Context) {

    // Matched by name, so if an enum entry is renamed, a choice saved under the old name reads
    // back as ALL.
    fun getSelectedSection(): AnalyticsLogger =
        context.dataStore.readPreference(sectionKey)
            ?.let { name -> AnalyticsLogger.entries.firstOrNull { it.name == name } }
            ?: AnalyticsLogger.ALL

    fun setSelectedSection(section: AnalyticsLogger) {
        context.dataStore.writePreference(sectionKey, section.name)
    }

    // STARRED is the newest-first order (see ArchiveViewModel.sortItems).
    fun getSortType(): SortType =
        context.dataStore.readPreference(sortTypeKey)
            ?.let { name -> SortType.entries.firstOrNull { it.name == name } }
            ?: SortType.STARRED

    fun setSortType(sortType: SortType) {
        context.dataStore.writePreference(sortTypeKey, sortType.name)
    }

    private companion object {
        /**
         * These key strings identify the stored values; changing them loses the saved choices.
         */
        val sectionKey = stringPreferencesKey("key_archive_section")
        val sortTypeKey = stringPreferencesKey("key_archive_sort_type")
    }
}
