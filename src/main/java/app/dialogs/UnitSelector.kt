/*
 * Provides unit-of-length UI for the photo ruler: show2 opens a dialog whose content is produced
 * by ShowValueInputDialog for a starting unit, while unitSelector is a header-plus-dropdown picker
 * built from unitItem rows. The picker owns only its expanded flag; the chosen unit lives in
 * caller-supplied state, which it updates before notifying onSelect. unitItem maps each LengthUnit
 * to its icon and is reused for both the header and every menu entry.
 */
package app.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.dialog2.ComposeDialog
import app.ui.menu.AppDropdownMenu
import com.alreno.lanberix.R
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer
import java.util.function.BiConsumer
import java.util.function.Consumer

object UnitSelector {
    /**
     * Exposed as a static method so Java callers can use UnitSelector.show2 directly.
     */
    @JvmStatic
    fun show2(
        activity: PhotoViewer,
        onSelect: Consumer<LengthUnit>,
        onConfirm: BiConsumer<String, LengthUnit>,
        ruler: LengthUnit,
        onCancel: Runnable,
        onShow: Runnable,
    ) {
        // The value-input composable is built with the starting unit and both callbacks, then
        // invoked with the dialog as its content.
        val dialog = ComposeDialog(activity, onCancel, onShow) { dialog ->
            ShowValueInputDialog("", ruler, onConfirm, onSelect)(dialog)
        }

        dialog.show()
    }

    @Composable
    fun unitItem(
        selectedUnit: LengthUnit,
        modifier: Modifier,
        @DrawableRes arrowIcon: Int?,
        tint: Color = Color.Black,
    ) {
        // The when is used as an expression, so it must cover every LengthUnit; a new enum entry
        // fails to compile until it gets an icon here.
        val iconRes = when (selectedUnit) {
            LengthUnit.CENTIMETER -> R.drawable.unit_icon_cm
            LengthUnit.METER -> R.drawable.unit_icon_m
            LengthUnit.INCH -> R.drawable.unit_icon_in
            LengthUnit.FOOT -> R.drawable.unit_icon_ft
            LengthUnit.MILLIMETER -> R.drawable.unit_icon_mm
        }

        Box(
            modifier = modifier.background(MaterialTheme.colorScheme.surfaceVariant)
        ) {
            // Fixed 88dp width, so header and menu rows line up regardless of which icon or arrow
            // they show.
            Row(
                modifier = Modifier
                    .width(88.dp)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(tint)
                )

                // Menu rows pass null and show only the unit icon; the header passes an arrow
                // reflecting the expanded flag.
                if (arrowIcon != null) {
                    Image(
                        painter = painterResource(arrowIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(16.dp),
                        colorFilter = ColorFilter.tint(tint)
                    )
                }
            }
        }
    }

    @Composable
    fun unitSelector(
        onSelect: Consumer<LengthUnit>,
        selectedUnitState: MutableState<LengthUnit>,
        modifier: Modifier
    ) {
        // Local to this composition, so each picker opens and closes independently; the selected
        // unit is not stored here.
        val expanded = remember { mutableStateOf(false) }

        Column(
            modifier = modifier,
        ) {
            val currentUnit = selectedUnitState.value
            // Clicking the header toggles the menu; the arrow swaps between expanded and collapsed
            // drawables on the next recomposition.
            unitItem(
                selectedUnit = currentUnit,
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { expanded.value = !expanded.value },
                arrowIcon = if (expanded.value) R.drawable.ic_unit_select_arrow_expanded else R.drawable.ic_unit_select_arrow_collapsed
            )
            // One dp gap separating the header from the dropdown.
            Spacer(modifier = Modifier.height(1.dp))
            AppDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            ) {
                // Every unit is listed, the current one included, so picking the already-selected
                // unit still calls onSelect.
                LengthUnit.entries.forEach { unit ->
                    unitItem(
                        selectedUnit = unit,
                        modifier = Modifier.clickable {
                            // State is written first so the header shows the new unit; onSelect
                            // then receives the same value, and the menu closes last.
                            selectedUnitState.value = unit
                            onSelect.accept(unit)
                            expanded.value = false
                        },
                        arrowIcon = null
                    )
                }
            }
        }
    }
}
