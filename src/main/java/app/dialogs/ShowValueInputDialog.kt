package app.dialogs

import android.app.Dialog
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit
import components.DialogHost
import input.FieldValue
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableLambdas
import runtime.Effects
import states.States
import support.ComposeHelpers
import java.util.function.BiConsumer
import java.util.function.Consumer

class ShowValueInputDialog(
    private val initialText: String,
    private val unit: LengthUnit?,
    private val onConfirm: BiConsumer<String, LengthUnit>,
    private val onDismiss: Consumer<LengthUnit>
) : (Dialog, Composer, Int) -> Unit {
    override fun invoke(dialog: Dialog, composer: Composer, changed: Int) {
        // Remembered so the delayed focus effect and the field share one FocusRequester across
        // recompositions.
        composer.startReplaceGroup(1418911421)
        var rememberedFocus = composer.rememberedValue()
        if (rememberedFocus == Composer.Empty) {
            rememberedFocus = FocusRequester()
            composer.updateRememberedValue(rememberedFocus)
        }
        val focusRequester = rememberedFocus as FocusRequester
        composer.endReplaceGroup()

        composer.startReplaceGroup(1418913666)
        var rememberedEffect = composer.rememberedValue()
        if (rememberedEffect == Composer.Empty) {
            rememberedEffect = DelayedDismiss2(focusRequester)
            composer.updateRememberedValue(rememberedEffect)
        }
        val focusEffect = rememberedEffect as suspend (CoroutineScope) -> Unit
        composer.endReplaceGroup()
        // Keyed on Unit, so no state in this dialog restarts the focus delay.
        Effects.launch(focusEffect, composer, Unit)

        composer.startReplaceGroup(1418921913)
        var rememberedValueState = composer.rememberedValue()
        if (rememberedValueState == Composer.Empty) {
            // The cursor is placed at the end of the text: "12.5" gives the range (4, 4).
            val text = initialText
            val length = text.length
            // Built only on first composition, so a later initialText does not overwrite what the
            // user typed.
            rememberedValueState = States.of(FieldValue(4, ComposeHelpers.range(length, length), text))
            composer.updateRememberedValue(rememberedValueState)
        }
        val valueState = rememberedValueState as MutableState<FieldValue>
        composer.endReplaceGroup()

        composer.startReplaceGroup(1418925736)
        var rememberedSelected = composer.rememberedValue()
        if (rememberedSelected == Composer.Empty) {
            // May hold null when no unit is passed in; like the text, it is set only once.
            rememberedSelected = States.of(unit)
            composer.updateRememberedValue(rememberedSelected)
        }
        val selected = rememberedSelected as MutableState<LengthUnit?>
        composer.endReplaceGroup()

        // The body gets the same remembered states and requester used above.
        DialogHost.Host(
            ComposableLambdas.remember(
                805466966,
                ValueAndUnitDialogBody(dialog, onConfirm, selected, valueState, focusRequester, onDismiss),
                composer
            ),
            composer,
            6
        )
    }
}
