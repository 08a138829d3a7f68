/*
 * Emits the rows of the unit drop-down, one per LengthUnit entry in declaration order, by driving
 * the Composer directly inside a ColumnScope. Each row gets a remembered SelectUnitAction click
 * handler built from the shared onItemClick, selected and expanded states. The row equal to
 * selected.value is marked with an icon and the theme's highlight colour.
 */
package app.dialogs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit
import layout.Spacing
import palette.ColorValues
import palette.Shapes
import theme.ThemeLocals
import java.util.function.Consumer

class UnitDropdownItems(
    private val onItemClick: Consumer<LengthUnit>,
    private val selected: MutableState<LengthUnit>,
    private val expanded: MutableState<Boolean>
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // When the changed bits masked by 0x11 equal 16 and the composer allows skipping, the
        // whole group is skipped and no rows are re-emitted.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            LengthUnit.entries.forEachIndexed { index, item ->
                composer.startReplaceGroup(2104882155)
                val invalid = composer.changedInstance(onItemClick) or composer.changed(item) or composer.changed(selected)
                var onClick = composer.rememberedValue()
                // The handler is cached in the group's remembered slot. It is rebuilt when the
                // callback instance, the item or the selected state changes, or when the slot
                // still holds Composer.Empty on first composition.
                if (invalid || onClick == Composer.Empty) {
                    onClick = SelectUnitAction(onItemClick, item, selected, expanded)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                val itemModifier = androidx.compose.foundation.b_2.c(Modifier, false, null, onClick as () -> Unit, 7)
                // Only the selected row gets an icon; the others pass null.
                val iconRes: Int? = if (item == selected.value) 2131230957 else null
                composer.startReplaceGroup(-593131290)
                val textColor = if (item == selected.value) {
                    composer.consume(ThemeLocals.colors).highlight
                } else {
                    ColorValues.baseColor
                }
                composer.endReplaceGroup()
                UnitSelector.UnitItem(item, itemModifier, iconRes, textColor, composer, 24576, 0)
                composer.startReplaceGroup(-593126997)
                // Separator between items
                if (index < LengthUnit.entries.lastIndex) {
                    // A separator follows every row but the last, so n units produce n-1 lines.
                    Spacing.space(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.f_2.b(androidx.compose.foundation.layout.f_2.a, 1),
                            ColorValues.withAlpha(ColorValues.baseColor, 0.12f),
                            Shapes.defaultShape
                        ),
                        composer,
                        6
                    )
                }
                composer.endReplaceGroup()
            }
        }
    }
}
