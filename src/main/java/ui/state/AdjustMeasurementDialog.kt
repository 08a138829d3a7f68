/*
 * Fills the app's BottomSheet with a title, a body text and an OK button, all taken from string
 * resources.
 */
package ui.state

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.dialog.BottomSheet
import app.ui.theme.AppColors
import com.alreno.lanberix.R

/**
 * Shown after the first measurement is added: how to adjust a line by dragging its ends.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdjustMeasurementDialog(measurementSheetState: SheetState, onDismiss: () -> Unit) {
    // The same onDismiss handles both the sheet's own dismissal and the OK button, so the caller
    // closes the sheet in one place. The passed SheetState drives the sheet's visibility.
    BottomSheet(onDismiss, measurementSheetState) {
        // The title has no bottom padding, so the body's 12dp vertical padding supplies the gap
        // between the two texts.
        Text(
            text = stringResource(R.string.ar_adjust_measurement_title),
            color = AppColors.primary,
            fontSize = 18.sp,
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 24.dp),
        )
        Text(
            text = stringResource(R.string.ar_adjust_measurement_text),
            color = Color.DarkGray,
            fontSize = 14.sp,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
        )
        TextButton(onClick = onDismiss, modifier = Modifier.padding(horizontal = 16.dp)) {
            Text(stringResource(R.string.ok))
        }
        // Leaves 24dp of empty space below the button at the sheet's bottom edge.
        Spacer(Modifier.height(24.dp))
    }
}
