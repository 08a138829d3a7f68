/*
 * A stateless row of chips. It renders the given sections in list order and leaves selection to
 * the caller, which must pass the new type back before the checked chip moves.
 */
package app.album.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.archive.AnalyticsLogger

/**
 * One chip per archive section; the chip of the selected section is checked.
 */
@Composable
fun showTypeSelector(
    type: AnalyticsLogger,
    onClick: (AnalyticsLogger) -> Unit,
    items: List<AnalyticsLogger>,
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Equality with type decides which chip is checked, so if type is missing from items no
        // chip is checked. A click on the already checked chip still calls onClick.
        items.forEach { item ->
            FilterChip(
                selected = item == type,
                onClick = { onClick(item) },
                label = { Text(stringResource(item.titleRes)) },
            )
        }
    }
}
