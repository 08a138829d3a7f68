/*
 * Immutable snapshot of everything the archive screen draws; the view model replaces it whole with
 * copy() on each change.
 */
package app.archive

import app.storage.ListItem

data class ArchiveScreenState(
    val isLoading: Boolean,
    val items: List<ListItem>,
    val sortType: SortType,
    val selectedSection: AnalyticsLogger,
    val isSortTypeSelectionDialogVisible: Boolean,
    val itemToRename: ListItem?,
    val itemToDelete: ListItem?,
    val isSearchFieldActive: Boolean,
    val searchQuery: String?
)
