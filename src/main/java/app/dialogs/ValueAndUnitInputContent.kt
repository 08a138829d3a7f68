/*
 * Lays out one row with a single-line text field for the value and the unit picker beside it. The
 * field reads and writes valueState directly, so edits land in the state the caller holds.
 * focusRequester is attached to the field so a caller can move focus into it. The picker shares
 * selected with the caller.
 */
package app.dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit
import java.util.function.Consumer

class ValueAndUnitInputContent(
    private val focusRequester: FocusRequester,
    private val onUnitSelected: Consumer<LengthUnit>,
    private val selected: MutableState<LengthUnit>,
    private val valueState: MutableState<TextFieldValue>,
) {
    @Composable
    operator fun invoke() {
        // Centre alignment lines the field and the picker up vertically even though their heights
        // differ.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 makes the field take all the width the picker leaves; the keyboard is decimal.
            TextField(
                value = valueState.value,
                onValueChange = { valueState.value = it },
                modifier = Modifier.weight(1f).focusRequester(focusRequester),
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
            UnitSelector.unitSelector(onUnitSelected, selected, Modifier.padding(start = 8.dp))
        }
    }
}
