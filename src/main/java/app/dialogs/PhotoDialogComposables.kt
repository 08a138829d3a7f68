/*
 * Compose bodies for the photo ruler's dialogs: a shared white bottom sheet, a generic confirm
 * sheet, the colour picker and the activation hint. Each body receives the platform Dialog it
 * lives in and dismisses it itself before handing results to the caller's listener or action. The
 * colour picker passes its MutableIntState to the swatch row and reads it back on OK.
 */
package app.dialogs

import android.app.Dialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.dialog.ContentDialog
import com.alreno.lanberix.R
import com.alreno.lanberix.presentation.static_tools.photo_ruler.ColorChangeListener

/**
 * The white sheet with rounded top corners that the photo ruler's confirm dialogs sit in.
 */
@Composable
fun BottomSheet(content: @Composable () -> Unit) {
    // Background comes before padding, so the white rounded shape fills the full width and the 24
    // dp inset falls inside it. If the two were swapped, the padding would sit outside the white.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(24.dp),
    ) {
        content()
    }
}

/**
 * A title with a negative and a positive text button below it, right-aligned.
 */
@Composable
fun ConfirmationSheet(
    title: String,
    titleFontSize: TextUnit,
    titleLineHeight: TextUnit,
    titleFontWeight: FontWeight,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    positiveText: String,
    negativeText: String,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = title,
            color = Color.Black,
            fontSize = titleFontSize,
            lineHeight = titleLineHeight,
            fontWeight = titleFontWeight,
        )
        // End arrangement pushes both buttons right. The negative button is placed first, so the
        // positive one is rightmost.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.End,
        ) {
            TextButton(onClick = onNegativeClick) { Text(negativeText) }
            TextButton(onClick = onPositiveClick) { Text(positiveText) }
        }
    }
}

/**
 * The colour picker's body: the centred title, the swatches, and OK, which closes the dialog and
 * hands the picked colour to the listener.
 */
@Composable
fun ColorSelectContent(dialog: Dialog, tool: ColorChangeListener, selectedColor: MutableIntState) {
    ContentDialog(
        title = stringResource(R.string.ruler),
        titleFontSize = 24.sp,
        titleLineHeight = 32.sp,
        titleFontWeight = FontWeight.Bold,
        onConfirm = {
            dialog.dismiss()
            tool.accept(selectedColor.intValue)
        },
        titleAlign = TextAlign.Center,
    ) {
        // The full-width Box centres the swatch row horizontally in the dialog.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            ColorSwatchRow(selectedColor)
        }
    }
}

/**
 * The activation hint: a message and OK, which closes the dialog and runs the action.
 */
@Composable
fun DialogActionContent(dialog: Dialog, action: Runnable) {
    // This body uses BottomSheet directly, with its own OK row instead of ContentDialog's buttons.
    BottomSheet {
        Text(
            text = stringResource(R.string.activation_dialog_message),
            color = Color.Black,
            fontSize = 18.sp,
            lineHeight = 24.sp,
        )
        Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
            // Same order as the colour picker: dismiss first, then run the action.
            TextButton(onClick = {
                dialog.dismiss()
                action.run()
            }) { Text(stringResource(R.string.OK)) }
        }
    }
}
