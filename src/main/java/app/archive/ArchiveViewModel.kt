/*
 * Holds the archive screen's state and turns user actions into new state snapshots and one-off
 * navigation events. The full item list lives in items, which loadMeasurements fills from
 * itemManager. Each change recomputes the shown list by passing items through filterItems with the
 * current section, sort type and query fields, then writes the result into a state copy. Section
 * and sort choices are read from the repository at construction and written back whenever they
 * change. The dialogs follow itemToRename, itemToDelete and the sort dialog flag, and the confirm
 * and dismiss handlers clear them.
 */
package app.archive

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.ArchiveItemManager
import app.storage.ListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ArchiveViewModel(
    private val itemManager: ArchiveItemManager,
    private val repository: ArchiveRepository
) : ViewModel() {

    /**
     * null means no search filter; onSearchQueryChanged turns an empty query into null.
     */
    private var searchQuery: String? = null
    private var selectedSection: AnalyticsLogger = repository.getSelectedSection()
    private var sortType: SortType = repository.getSortType()
    /**
     * Every loaded item, unfiltered and kept in the current sort order; the state holds only the
     * filtered view derived from it.
     */
    private var items = arrayListOf<ListItem>()

    // Compose state, so a screen that reads getState() recomposes on every change.
    private val state = mutableStateOf(
        ArchiveScreenState(
            isLoading = true,
            items = emptyList(),
            sortType = sortType,
            selectedSection = selectedSection,
            isSortTypeSelectionDialogVisible = false,
            itemToRename = null,
            itemToDelete = null,
            isSearchFieldActive = false,
            searchQuery = null
        )
    )
    /**
     * With no replay or buffer, emit suspends until current collectors receive the event, and an
     * event emitted while nobody collects is dropped.
     */
    private val events = MutableSharedFlow<ArchiveEvent>()

    fun getState() = state.value
    fun getEvents(): Flow<ArchiveEvent> = events

    private fun setState(newState: ArchiveScreenState) {
        state.value = newState
    }

    /**
     * Builds the shown list in three steps: keep the selected section, sort, then keep items whose
     * title contains the query ignoring case. For example, PHOTO with query "ab" keeps ArSceneItem
     * and LanbeRixItem entries titled "Lab" or "ABC", in sort order.
     */
    private fun filterItems(
        items: List<ListItem>,
        selectedSection: AnalyticsLogger,
        sortType: SortType,
        searchQuery: String?
    ): List<ListItem> {

        // ALL keeps the list as given, AR keeps only the ScreenRuler1d and ScreenRuler2d items,
        // and PHOTO keeps only the ArScene and LanbeRix items.
        var list = when (selectedSection) {
            AnalyticsLogger.ALL -> items
            AnalyticsLogger.AR -> items.filter { item ->
                item is ListItem.ScreenRuler1dItem || item is ListItem.ScreenRuler2dItem
            }
            AnalyticsLogger.PHOTO -> items.filter { item ->
                item is ListItem.ArSceneItem || item is ListItem.LanbeRixItem
            }
        }
        list = sortItems(list, sortType)
        searchQuery?.let { query ->
            list = list.filter { it.title.contains(query, true) }
        }
        return list
    }

    /**
     * Returns a new stable-sorted list and leaves the input as it is. RECENT orders by date
     * ascending and STARRED by date descending. A_Z and Z_A compare lowercased titles, so A_Z puts
     * "apple" before "Banana".
     */
    private fun sortItems(sortedItems: List<ListItem>, sortType: SortType): List<ListItem> =
        when (sortType) {
            SortType.RECENT -> sortedItems.sortedWith { o1, o2 ->
                compareValues(o1.date, o2.date)
            }
            SortType.STARRED -> sortedItems.sortedWith { o1, o2 ->
                compareValues(o2.date, o1.date)
            }
            SortType.A_Z -> sortedItems.sortedWith { o1, o2 ->
                compareValues(o1.title.lowercase(), o2.title.lowercase())
            }
            SortType.Z_A -> sortedItems.sortedWith { o1, o2 ->
                compareValues(o2.title.lowercase(), o1.title.lowercase())
            }
        }


    /**
     * The tile is looked up in the full list, so an id that was never loaded does nothing.
     * ScreenRuler1d, ScreenRuler2d and LanbeRix tiles resolve an id through itemManager.getItemId
     * and emit nothing if it returns null. An ArSceneItem tile emits OpenProjectEvent with the
     * tile id unchanged.
     */
    fun onArchiveItemTileClick(id: String) {
        val item = items.firstOrNull { it.id == id } ?: return
        viewModelScope.launch {
            when (item) {
                is ListItem.ScreenRuler1dItem -> {
                    val measurementId = itemManager.getItemId(id) ?: return@launch
                    events.emit(ArchiveEvent.OpenMeasurementEvent(measurementId))
                }
                is ListItem.ScreenRuler2dItem -> {
                    val arSceneId = itemManager.getItemId(id) ?: return@launch
                    events.emit(ArchiveEvent.OpenArSceneEvent(arSceneId))
                }
                is ListItem.LanbeRixItem -> {
                    val itemId = itemManager.getItemId(id) ?: return@launch
                    events.emit(ArchiveEvent.OpenItemEvent(itemId))
                }
                is ListItem.ArSceneItem -> {
                    events.emit(ArchiveEvent.OpenProjectEvent(id))
                }
            }
        }
    }

    /**
     * Setting itemToDelete shows the delete dialog, and onDeleteConfirmed or onDeleteDismissed
     * clears it; an unknown id leaves the state untouched.
     */
    fun requestDelete(itemId: String) {
        val item = items.find { it.id == itemId } ?: return
        setState(getState().copy(itemToDelete = item))
    }

    /**
     * Works like requestDelete but drives the rename dialog, which onRenameConfirmed or
     * onRenameDismissed clears.
     */
    fun requestRename(itemId: String) {
        val item = items.find { it.id == itemId } ?: return
        setState(getState().copy(itemToRename = item))
    }

    /**
     * Replaces the full list with a sorted copy of everything itemManager returns, then publishes
     * the filtered view and ends loading; isLoading starts true and is set false only here.
     */
    fun loadMeasurements() {
        viewModelScope.launch {
            items = ArrayList(sortItems(itemManager.getAll(), sortType))
            val filtered = filterItems(items, selectedSection, sortType, searchQuery)
            setState(
                getState().copy(
                    isLoading = false,
                    items = filtered
                )
            )
        }
    }

    fun onDeleteConfirmed(id: String, index: Int) {
        viewModelScope.launch {
            // Storage is deleted first; the local list and the dialog change only after this call
            // returns.
            itemManager.delete(id)
            // The item is found by id: index counts in the list shown, which a section or search
            // may have narrowed.
            items.removeAll { it.id == id }
            setState(
                getState().copy(
                    items = filterItems(items, selectedSection, sortType, searchQuery),
                    itemToDelete = null
                )
            )
        }
    }

    fun onNewProjectRequested() {
        viewModelScope.launch {
            events.emit(ArchiveEvent.CreateNewArSceneMeasurement)
        }
    }

    fun onRenameConfirmed(id: String, newTitle: String, index: Int) {
        viewModelScope.launch {
            // A null result from itemManager.rename leaves both the list and the rename dialog as
            // they were.
            val item =
                itemManager.rename(id, newTitle) ?: return@launch
            // Replaces in place, found by id as in onDeleteConfirmed; the list is sorted again when
            // it is filtered.
            val position = items.indexOfFirst { it.id == id }
            if (position >= 0) items[position] = item
            setState(
                getState().copy(
                    items = filterItems(items, selectedSection, sortType, searchQuery),
                    itemToRename = null
                )
            )
        }
    }

    /**
     * Keeps the field, the repository and the full list in the new order, so later section or
     * search changes filter an already ordered list. Selecting a sort type also closes the sort
     * dialog.
     */
    fun onSortTypeSelected(newSortType: SortType) {
        sortType = newSortType
        repository.setSortType(newSortType)
        items = ArrayList(sortItems(items, newSortType))
        setState(
            getState().copy(
                items = filterItems(items, selectedSection, newSortType, searchQuery),
                sortType = newSortType,
                isSortTypeSelectionDialogVisible = false
            )
        )
    }

    fun onSortTypeSelectionDialogVisibilityChanged(visible: Boolean) {
        setState(getState().copy(isSortTypeSelectionDialogVisible = visible))
    }

    /**
     * Persists the section and refilters the full list, while the sort order and query stay as
     * they are.
     */
    fun onSectionSelected(section: AnalyticsLogger) {
        selectedSection = section
        repository.setSelectedSection(section)
        setState(
            getState().copy(
                items = filterItems(items, section, sortType, searchQuery),
                selectedSection = section
            )
        )
    }

    fun onSearchFieldActiveChanged(active: Boolean) {
        // Closing the search field also drops its query.
        if (!active) searchQuery = null
        // searchQuery is copied into the state here, so the field shows the cleared query after
        // closing.
        setState(
            getState().copy(
                items = filterItems(items, selectedSection, sortType, searchQuery),
                isSearchFieldActive = active,
                searchQuery = searchQuery
            )
        )
    }

    /**
     * Each change refilters from the full list, so removing characters widens the results again
     * and an empty query shows the whole section.
     */
    fun onSearchQueryChanged(query: String) {
        searchQuery = query.ifEmpty { null }
        setState(
            getState().copy(
                items = filterItems(items, selectedSection, sortType, searchQuery),
                searchQuery = searchQuery
            )
        )
    }

    fun onRenameDismissed() {
        setState(getState().copy(itemToRename = null))
    }

    fun onDeleteDismissed() {
        setState(getState().copy(itemToDelete = null))
    }

    /**
     * One-off requests collected through getEvents(); the screen decides what each one opens.
     */
    sealed class ArchiveEvent {
        class OpenProjectEvent(val projectId: String) : ArchiveEvent()
        class OpenItemEvent(val itemId: String?) : ArchiveEvent()
        class OpenMeasurementEvent(val measurementId: String?) : ArchiveEvent()
        class OpenArSceneEvent(val arSceneId: String?) : ArchiveEvent()
        data object CreateNewArSceneMeasurement : ArchiveEvent()
    }
}
