/*
 * Two Material 3 alert dialogs for the archive list. Neither dialog closes itself; both only
 * report choices through their callbacks. The caller removes a dialog by clearing the selected
 * item from its own state. The rename dialog keeps the edited text in local state keyed on the
 * item id.
 */
package app.album.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.storage.ListItem
import com.alreno.lanberix.R

/**
 * Rename dialog of an archive item: the field starts with its title, OK reports the item's id and
 * the new title.
 */
@Composable
fun showItemActionDialog(
    selectedItem: ListItem,
    onDismiss: () -> Unit,
    onActionClick: (String, String) -> Unit,
) {
    // Keyed on the id, so opening the dialog for another item resets the text to that item's
    // title. Recompositions for the same item keep what the user typed, even if that item's title
    // changes meanwhile.
    var name by remember(selectedItem.id) { mutableStateOf(selectedItem.title) }
    // Confirm passes the text exactly as typed, including empty or unchanged text; any check is
    // left to onActionClick.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.archive_rename_title)) },
        text = {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                singleLine = true,
                modifier = Modifier.testTag("rename_field"),
            )
        },
        confirmButton = {
            TextButton(onClick = { onActionClick(selectedItem.id, name) }) {
                Text(stringResource(R.string.archive_ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.archive_cancel)) }
        },
    )
}

/**
 * Delete question of an archive item; confirming reports the item's id.
 */
@Composable
fun showDeleteDialog(
    selectedItem: ListItem,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Tapping outside or pressing back calls onDismiss, just as Cancel does, so nothing is deleted
    // without the explicit confirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.archive_delete_title)) },
        text = { Text(selectedItem.title) },
        confirmButton = {
            TextButton(onClick = { onConfirm(selectedItem.id) }) {
                Text(stringResource(R.string.archive_delete))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.archive_cancel)) }
        },
    )
}
