package app.dialogs

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import checks.Requirements
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit
import handlers.StateUpdater
import helpers.CompositeKeys
import input.FieldValue
import layout.Arrangements
import layout.RowPolicies
import node.UiNode
import palette.ColorValues
import support.ComposeHelpers
import text.InputOptions
import theme.FieldDefaults
import theme.Fields
import theme.ThemeLocals
import ui.Alignments
import ui.Modifiers
import updates.Updaters
import java.util.function.Consumer

/**
 * A row holding the value field, which takes the free width, followed by the unit picker.
 */
class ValueAndUnitInputContent(
    private val focusRequester: FocusRequester,
    private val onUnitSelected: Consumer<LengthUnit>,
    private val selected: MutableState<LengthUnit>,
    private val valueState: MutableState<FieldValue>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the inputs are unchanged and skipping is allowed.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val alignment = Alignments.rowAlignment
            val modifier = Modifier
            val measurePolicy = RowPolicies.create(Arrangements.rowArrangement, alignment, composer, 48)
            val keyHash = composer.currentCompositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val rowModifier = Modifiers.materialize(composer, modifier)
            val factory = UiNode.factory
            // Emits the row layout node
            if (composer.applier == null) {
                ComposeHelpers.reportInvalidApplier()
            }
            // The row node is created only while inserting; otherwise the existing node is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updaters.set(UiNode.setMeasurePolicy, composer, measurePolicy)
            Updaters.set(UiNode.setLocalMap, composer, localMap)
            val setKeyHash = UiNode.setKeyHash
            // The key hash is written only on insert or when it differs from the remembered one.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
            }
            Updaters.set(UiNode.setModifier, composer, rowModifier)
            val value = valueState.value
            val baseColor = ColorValues.baseColor
            val secondaryColor = ColorValues.secondaryColor
            val colors = FieldDefaults.colors(
                baseColor,
                baseColor,
                secondaryColor,
                secondaryColor,
                baseColor,
                baseColor,
                composer.consume(ThemeLocals.colors).accent,
                composer
            )
            val options = InputOptions(9, 123)
            val focusModifier = androidx.compose.ui.focus.b_2.a(modifier, focusRequester)
            if (!(1.0f > 0.0)) {
                Requirements.fail("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill on makes the field take all the width the picker leaves.
            val fieldModifier = focusModifier.then(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true))
            composer.startReplaceGroup(-1505688620)
            var onValueChange = composer.rememberedValue()
            // Created once with no keys, so it keeps writing to the first valueState it saw.
            if (onValueChange == Composer.Empty) {
                onValueChange = StateUpdater(valueState, 1)
                composer.updateRememberedValue(onValueChange)
            }
            val valueChangeHandler = onValueChange as (FieldValue) -> Unit
            composer.endReplaceGroup()
            Fields.textField(
                value, valueChangeHandler, fieldModifier, false, false, null, null, null, null, null, null, null, null,
                false, null, options, null, true, 0, 0, null, null, colors, composer, 48, 12779520, 0, 4030456
            )
            val pickerModifier = androidx.compose.foundation.layout.e_2.i(modifier, 8, 0.0f, 0.0f, 0.0f, 14)
            UnitSelector.UnitPicker(onUnitSelected, selected, pickerModifier, composer, 3504)
            // Closes the node opened by startReusableNode; the two calls must stay paired.
            composer.endNode()
        }
    }
}
