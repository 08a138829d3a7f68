/*
 * Shows a rename/delete dropdown whose visibility follows the caller's expanded flag alone.
 * onDismissRequest fires on an outside tap or back press, and the caller must then set expanded to
 * false itself.
 */
package app.album.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

@Composable
fun showRenameDeleteMenu(
    onClickRename: () -> Unit,
    onClickDelete: () -> Unit,
    onDismissRequest: () -> Unit,
    expanded: Boolean
) {
    // Overriding extraSmall gives the menu 16.dp rounded corners, since DropdownMenu takes its
    // container shape from that theme slot; colours stay inherited.
    MaterialTheme(shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(16.dp))) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 8.dp),
            offset = DpOffset(0.dp, 8.dp),
        ) {
            RenameDeleteMenuContent(
                onClickRename, onClickDelete
            ).run { invoke() }
        }
    }
}
