package app.dialogs

import android.app.Dialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.theme.AppTheme
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit
import java.util.function.BiConsumer
import java.util.function.Consumer
import kotlinx.coroutines.delay

class ShowValueInputDialog(
    private val initialText: String,
    private val unit: LengthUnit?,
    private val onConfirm: BiConsumer<String, LengthUnit>,
    private val onDismiss: Consumer<LengthUnit>
) {
    @Composable
    operator fun invoke(dialog: Dialog) {
        // Remembered so the delayed focus effect and the field share one FocusRequester across
        // recompositions.
        val focusRequester = remember { FocusRequester() }
        // Keyed on Unit, so no state in this dialog restarts the focus delay.
        LaunchedEffect(Unit) {
            // Gives the dialog 500 ms to show before the field asks for focus.
            delay(500)
            try {
                focusRequester.requestFocus()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        // The cursor is placed at the end of the text: "12.5" gives the range (4, 4). Built only on
        // first composition, so a later initialText does not overwrite what the user typed.
        val valueState = remember {
            mutableStateOf(TextFieldValue(initialText, TextRange(initialText.length, initialText.length)))
        }
        // Centimetres when no unit is passed in; like the text, it is set only once.
        val selected: MutableState<LengthUnit> = remember { mutableStateOf(unit ?: LengthUnit.CENTIMETER) }

        // The body gets the same remembered states and requester used above.
        AppTheme {
            ValueAndUnitDialogBody(dialog, onConfirm, selected, valueState, focusRequester, onDismiss)
        }
    }
}
