/*
 * Compose bodies for the two text-entry dialogs, both built on ContentDialog with the same title
 * and Save and Cancel labels. Field contents live in MutableState holders owned by the caller, and
 * Save reads them only at click time. Each body dismisses its Dialog before passing values on, and
 * takes the caller's FocusRequester for its input.
 */
package app.dialogs

import android.app.Dialog
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.dialog.ContentDialog
import com.alreno.lanberix.R
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit
import java.util.function.BiConsumer
import java.util.function.Consumer

/**
 * The real-length dialog: a value and a unit; Save closes the dialog and hands both on, Cancel
 * only closes it.
 */
@Composable
fun ValueAndUnitDialogBody(
    dialog: Dialog,
    onSave: BiConsumer<String, LengthUnit>,
    rulerState: MutableState<LengthUnit>,
    itemState: MutableState<TextFieldValue>,
    focusRequester: FocusRequester,
    onSelect: Consumer<LengthUnit>,
) {
    ContentDialog(
        title = stringResource(R.string.name_request_title),
        titleFontSize = 24.sp,
        titleLineHeight = 32.sp,
        titleFontWeight = FontWeight.Bold,
        onConfirm = {
            dialog.dismiss()
            onSave.accept(itemState.value.text, rulerState.value)
        },
        onCancel = { dialog.dismiss() },
        confirmText = stringResource(R.string.save),
        cancelText = stringResource(R.string.cancel),
    ) {
        // ValueAndUnitInputContent returns a composable lambda; the trailing () invokes it here so
        // its fields join this content.
        ValueAndUnitInputContent(focusRequester, onSelect, rulerState, itemState)()
    }
}

/**
 * The edit-value dialog: one field (a decimal keyboard when editable holds, else text); Save
 * closes the dialog and hands the text on, Cancel only closes it.
 */
@Composable
fun ValueInputContent(
    dialog: Dialog,
    onConfirm: Consumer<String>,
    nameState: MutableState<TextFieldValue>,
    editable: Boolean,
    focusRequester: FocusRequester,
) {
    ContentDialog(
        title = stringResource(R.string.name_request_title),
        titleFontSize = 24.sp,
        titleLineHeight = 32.sp,
        titleFontWeight = FontWeight.Bold,
        onConfirm = {
            dialog.dismiss()
            onConfirm.accept(nameState.value.text)
        },
        onCancel = { dialog.dismiss() },
        confirmText = stringResource(R.string.save),
        cancelText = stringResource(R.string.cancel),
    ) {
        TextField(
            value = nameState.value,
            onValueChange = { nameState.value = it },
            modifier = Modifier.padding(top = 16.dp).focusRequester(focusRequester),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = if (editable) KeyboardType.Decimal else KeyboardType.Text),
        )
    }
}
