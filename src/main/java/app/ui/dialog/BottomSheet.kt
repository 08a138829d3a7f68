/*
 * Wraps ModalBottomSheet with a white container and puts the content in a full-width Column; the
 * caller's sheetState and onDismiss drive opening, dragging and dismissal.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A modal bottom sheet on the app's white surface; wrapContent=false lets it take the full
 * height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    onDismiss: () -> Unit,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    wrapContent: Boolean = true,
    content: @Composable () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        modifier = modifier,
        containerColor = Color.White,
    ) {
        // With wrapContent false, fillMaxHeight makes the column take all the height the sheet
        // allows instead of sizing to its content.
        Column(if (wrapContent) Modifier.fillMaxWidth() else Modifier.fillMaxWidth().fillMaxHeight()) {
            content()
        }
    }
}
