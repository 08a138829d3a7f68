/*
 * Shows a two-entry dropdown: the first item calls onClickNew and the second calls onClickSort.
 * Opening and closing follow the caller's expanded flag and onDismissRequest, as in the
 * rename/delete menu.
 */
package app.album.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.alreno.lanberix.R

@Composable
fun showSortMenu(
    onClickNew: () -> Unit,
    onClickSort: () -> Unit,
    onDismissRequest: () -> Unit,
    expanded: Boolean
) {
    MaterialTheme(shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(16.dp))) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = Modifier.background(MaterialTheme.colorScheme.surface),
            offset = DpOffset(0.dp, 16.dp),
        ) {
           showMenuItem(
               R.drawable.baseline_calendar_month_24,
               stringResource(R.string.archive_sort_by_date),
               onClickNew
           )
            showMenuItem(
                R.drawable.baseline_sort_by_alpha_24,
                stringResource(R.string.archive_sort_by_name),
                onClickSort
            )
        }
    }
}
