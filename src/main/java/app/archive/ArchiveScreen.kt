/*
 * Compose screen driven by ArchiveViewModel. A LaunchedEffect keyed on the view model loads the
 * measurements, then collects one-off events and turns each into navigation: callbacks for
 * projects and new AR scenes, explicit intents for the three ruler tools. The layout reads the
 * view model's state once per composition. Every user action goes back as a view-model call, so
 * dialogs, search and the sort menu appear or disappear only through state changes.
 */
package app.archive

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.album.ui.showAlbumItem
import app.album.ui.showDeleteDialog
import app.album.ui.showIconItem
import app.album.ui.showItemActionDialog
import app.album.ui.showSortMenu
import app.album.ui.showTypeSelector
import app.storage.ListItem
import app.ui.theme.AppTheme
import com.alreno.lanberix.R

/**
 * Name of the extra the tool activities read their JSON from; the sender and the tools must use
 * the same string.
 */
private const val KEY_EXTRA_JSON = "key_extra_json"
/**
 * Tools are started by fully qualified class name, so renaming or moving those classes breaks
 * opening them without any compile error.
 */
private const val RULER_1D_ACTIVITY = "com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity"
private const val RULER_2D_ACTIVITY = "com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2"
private const val PHOTO_RULER_ACTIVITY = "com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer"

/**
 * The archive of saved projects: sections, sort menu, search, the list, and the rename and delete
 * dialogs. A project with a JSON reopens its tool; an AR scene project goes to onOpenProject.
 */
@Composable
fun ArchiveScreen(
    onOpenProject: (String) -> Unit,
    onAction: () -> Unit,
    onClose: () -> Unit,
    viewModel: ArchiveViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Keyed on viewModel, so loading and collecting run once per view model and are cancelled when
    // the screen leaves composition.
    LaunchedEffect(viewModel) {
        // Runs before collect, because collect suspends until the event flow ends and nothing
        // after it would run earlier.
        viewModel.loadMeasurements()
        // The three open-tool events differ only in the target activity; each sends its event's
        // field as the extra.
        viewModel.getEvents().collect { event ->
            when (event) {
                is ArchiveViewModel.ArchiveEvent.OpenProjectEvent -> onOpenProject(event.projectId)
                is ArchiveViewModel.ArchiveEvent.OpenMeasurementEvent -> openTool(context, RULER_1D_ACTIVITY, event.measurementId)
                is ArchiveViewModel.ArchiveEvent.OpenArSceneEvent -> openTool(context, RULER_2D_ACTIVITY, event.arSceneId)
                is ArchiveViewModel.ArchiveEvent.OpenItemEvent -> openTool(context, PHOTO_RULER_ACTIVITY, event.itemId)
                // A new AR scene is handed to the host through onAction instead of an intent.
                ArchiveViewModel.ArchiveEvent.CreateNewArSceneMeasurement -> onAction()
            }
        }
    }
    // Read on every recomposition. The lambdas below capture this snapshot, so a click acts on the
    // state from the composition that built it.
    val state = viewModel.getState()

    // The theme wraps both the column and the dialogs below, so they share the same colours.
    AppTheme {
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Close only calls onClose; the screen does not finish anything by itself.
            TextButton(onClick = onClose) { Text("✕") }
            Text(
                text = stringResource(R.string.archive_title),
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.weight(1f),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Toggles the search field, starting from the flag in the current snapshot.
            TextButton(
                onClick = { viewModel.onSearchFieldActiveChanged(!state.isSearchFieldActive) },
                modifier = Modifier.testTag("archive_search_button"),
            ) { Text(stringResource(R.string.archive_search_hint)) }
            androidx.compose.foundation.layout.Box {
                // Opens the menu through state; showSortMenu closes it through onDismissRequest.
                TextButton(
                    onClick = { viewModel.onSortTypeSelectionDialogVisibilityChanged(true) },
                    modifier = Modifier.testTag("archive_sort_button"),
                ) {
                    // Shows "by name" for either title order and "by date" for RECENT or STARRED.
                    Text(stringResource(if (state.sortType == SortType.A_Z || state.sortType == SortType.Z_A) R.string.archive_sort_by_name else R.string.archive_sort_by_date))
                }
                // Each choice turns its order round when it is already the chosen one.
                showSortMenu(
                    onClickNew = {
                        viewModel.onSortTypeSelected(if (state.sortType == SortType.STARRED) SortType.RECENT else SortType.STARRED)
                    },
                    onClickSort = {
                        viewModel.onSortTypeSelected(if (state.sortType == SortType.A_Z) SortType.Z_A else SortType.A_Z)
                    },
                    onDismissRequest = { viewModel.onSortTypeSelectionDialogVisibilityChanged(false) },
                    expanded = state.isSortTypeSelectionDialogVisible,
                )
            }
        }
        // Shown only while search is active; SearchBar reads the query from the view model itself.
        if (state.isSearchFieldActive) SearchBar(viewModel)
        // Offers every section in declaration order; choosing one goes straight to
        // onSectionSelected.
        showTypeSelector(
            type = state.selectedSection,
            onClick = viewModel::onSectionSelected,
            items = AnalyticsLogger.entries,
        )
        // Takes the height left over after the header, the selector and the button.
        androidx.compose.foundation.layout.Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // Loading is checked before emptiness, so while loading an empty list shows the
            // spinner, not the empty message.
            when {
                state.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                state.items.isEmpty() -> Text(
                    text = stringResource(R.string.archive_empty),
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier.align(Alignment.Center),
                )
                else -> LazyColumn(modifier = Modifier.fillMaxSize().testTag("archive_list")) {
                    // Keyed by id so rows keep their state when the list is reordered; duplicate
                    // ids would make LazyColumn throw.
                    items(state.items, key = { it.id }) { item -> ArchiveItemRow(item, viewModel) }
                }
            }
        }
        // Always visible, whatever the section or loading state.
        Button(
            onClick = viewModel::onNewProjectRequested,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text(stringResource(R.string.archive_new_ar_project)) }
    }

    // Shown whenever the state holds an item to rename. The index is looked up in the current list
    // and is -1 if the item is no longer in it.
    state.itemToRename?.let { item ->
        showItemActionDialog(
            selectedItem = item,
            onDismiss = viewModel::onRenameDismissed,
            onActionClick = { id, title -> viewModel.onRenameConfirmed(id, title, state.items.indexOf(item)) },
        )
    }
    // The delete dialog works the same way, and its index is also -1 if the item has left the
    // list.
    state.itemToDelete?.let { item ->
        showDeleteDialog(
            selectedItem = item,
            onDismiss = viewModel::onDeleteDismissed,
            onConfirm = { id -> viewModel.onDeleteConfirmed(id, state.items.indexOf(item)) },
        )
    }
    }
}

/**
 * The search field of the archive; every change filters the list by title.
 */
@Composable
fun SearchBar(viewModel: ArchiveViewModel) {
    // Reads the view model's state directly; a null query shows as an empty field.
    OutlinedTextField(
        value = viewModel.getState().searchQuery.orEmpty(),
        onValueChange = viewModel::onSearchQueryChanged,
        placeholder = { Text(stringResource(R.string.archive_search_hint)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag("archive_search_field"),
    )
}

@Composable
private fun ArchiveItemRow(item: ListItem, viewModel: ArchiveViewModel) {
    // All three callbacks pass only the item's id to the view model.
    val onClick = { viewModel.onArchiveItemTileClick(item.id) }
    val onRename = { viewModel.requestRename(item.id) }
    val onDelete = { viewModel.requestDelete(item.id) }
    // Items with a picture get the album card and rulers get the placeholder icon card; the two
    // ruler rows differ only in their item type.
    when (item) {
        is ListItem.LanbeRixItem -> showAlbumItem(item.title, item.subtitle, item.imagePath, onClick, onRename, onDelete)
        // An AR scene's photo path is relative to the files directory.
        is ListItem.ArSceneItem -> showAlbumItem(item.title, item.dateFormatted.orEmpty(), LocalContext.current.filesDir.path + item.imagePath, onClick, onRename, onDelete)
        is ListItem.ScreenRuler1dItem -> showIconItem(item.title, painterResource(R.drawable.archive_ruler_placeholder), item.subtitle, item.dateFormatted.orEmpty(), onClick, onRename, onDelete)
        is ListItem.ScreenRuler2dItem -> showIconItem(item.title, painterResource(R.drawable.archive_ruler_placeholder), item.subtitle, item.dateFormatted.orEmpty(), onClick, onRename, onDelete)
    }
}

/**
 * Opens a ruler tool by class name with the project's JSON, which the tool reads on create.
 */
private fun openTool(context: Context, activityClassName: String, json: String?) {
    // An explicit intent for a class inside this app's package; the extra is added even when json
    // is null.
    context.startActivity(
        Intent().setClassName(context, activityClassName).putExtra(KEY_EXTRA_JSON, json)
    )
}
