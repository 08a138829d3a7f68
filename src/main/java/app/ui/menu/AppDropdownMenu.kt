/*
 * Passes every argument straight to Material 3 DropdownMenu, so expansion and dismissal stay with
 * the caller's expanded state and onDismissRequest.
 */
package app.ui.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's dropdown menu: a Material 3 DropdownMenu. */
@Composable
fun AppDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, modifier = modifier, content = content)
}
