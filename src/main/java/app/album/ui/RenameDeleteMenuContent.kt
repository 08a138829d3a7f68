/*
 * Holds the rename and delete callbacks and emits their two menu items from a ColumnScope
 * extension. It can therefore only be invoked where a ColumnScope receiver is in scope, as inside
 * DropdownMenu through run.
 */
package app.album.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.alreno.lanberix.R

class RenameDeleteMenuContent(
    private val onClickRename: () -> Unit,
    private val onClickDelete: () -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        showMenuItem(
            R.drawable.baseline_drive_file_rename_outline_24,
            stringResource(2131886125),
            onClickRename
        )
        showMenuItem(
            R.drawable.baseline_delete_forever_24,
            stringResource(2131886124),
            onClickDelete
        )
    }
}
