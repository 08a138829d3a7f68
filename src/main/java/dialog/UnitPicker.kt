/*
 * Shows a bottom sheet for picking a measurement unit. UnitBottomSheet puts UnitPicker inside the
 * app's BottomSheet. UnitPicker builds six unit options from string resources, adds a centered
 * heading and passes the options to UnitOptionList. UnitOptionList keeps its own copy of the
 * selection and draws one UnitRow per option, with dividers between the rows. A tap first updates
 * that local selection and then reports the unit through the callback, so the check mark moves at
 * once without waiting for the caller to pass a new unit back.
 */
package dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.dialog.BottomSheet
import app.ui.theme.AppColors
import app.ui.theme.LocalThemeColors
import com.alreno.lanberix.R
import com.alreno.lanberix.data.model.measurement.MeasurementUnit

/**
 * Lays out one tappable row: the title on the left, then a weighted spacer that pushes the
 * subtitle and the check icon to the right edge, so rows line up whatever the title length.
 */
@Composable
internal fun UnitRow(title: String, subtitle: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(0.dp)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, color = AppColors.primary, fontSize = 16.sp, lineHeight = 24.sp)
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = subtitle,
            color = LocalThemeColors.current.secondaryText,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            modifier = Modifier.padding(end = 20.dp)
        )

        // The row handles clicks; the disabled toggle only shows the selection state
        IconToggleButton(checked = selected, onCheckedChange = { onClick() }, enabled = false) {
            // The icon is the only visible sign of selection: one drawable for the chosen unit and
            // another for every other row. It has no content description.
            Image(painter = painterResource(if (selected) R.drawable.unit_checked else R.drawable.unit_unchecked), contentDescription = null, Modifier.padding(0.dp))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UnitBottomSheet(
    selectedUnit: MeasurementUnit,
    onUnitSelected: (MeasurementUnit) -> Unit,
    sheetState: SheetState,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BottomSheet(onClose, sheetState, modifier = modifier, wrapContent = false) {
        Column {
            UnitPicker(selectedUnit, onUnitSelected)
            // Leaves 32dp of empty space below the list inside the sheet.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

@Composable
internal fun UnitPicker(
    unit: MeasurementUnit,
    onUnitSelected: (MeasurementUnit) -> Unit,
) {
    val context = LocalContext.current
    // The options are rebuilt from context strings on each recomposition. Their order here is the
    // order of the rows on screen, from millimeter down to yard.
    val options = listOf(
        UnitOption(MeasurementUnit.MILLIMETER, context.getString(R.string.ruler_text_unit_mm_full), context.getString(R.string.ruler_text_unit_mm)),
        UnitOption(MeasurementUnit.CENTIMETER, context.getString(R.string.ruler_text_unit_sm_full), context.getString(R.string.ruler_text_unit_sm)),
        UnitOption(MeasurementUnit.METER, context.getString(R.string.ruler_text_unit_m_full), context.getString(R.string.ruler_text_unit_m)),
        UnitOption(MeasurementUnit.INCH, context.getString(R.string.ruler_text_unit_inch_full), context.getString(R.string.ruler_text_unit_inch)),
        UnitOption(MeasurementUnit.FOOT, context.getString(R.string.ruler_text_unit_foot_full), context.getString(R.string.ruler_text_unit_foot)),
        UnitOption(MeasurementUnit.YARD, context.getString(R.string.ruler_text_unit_yard_full), context.getString(R.string.ruler_text_unit_yard)),
    )

    // The Box fills the width so that Alignment.Center centers the heading across the sheet. The
    // heading gets 32dp above it and 16dp below.
    Box(Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.dialog_choose_uom),
            color = AppColors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .padding(
                    top = 32.dp,
                    bottom = 16.dp
                )
                .align(Alignment.Center)
        )
    }

    UnitOptionList(unit, options, onUnitSelected)
}

@Composable
internal fun UnitOptionList(
    selected: MeasurementUnit,
    options: List<UnitOption>,
    onSelect: (MeasurementUnit) -> Unit
) {
    // The state is set from selected only on first composition because remember has no key. While
    // the list stays composed, the check mark follows taps and not later values of selected.
    val selectedUnit = remember { mutableStateOf(selected) }

    options.forEachIndexed { index, option ->
        val isSelected = selectedUnit.value == option.unit
        // Each row's click lambda is kept across recompositions and rebuilt only when its option
        // or onSelect changes. It sets the local selection before calling onSelect, so the row is
        // already checked when the caller reacts.
        val onClick = remember(option, onSelect) {
            {
                selectedUnit.value = option.unit
                onSelect(option.unit)
            }
        }
        UnitRow(
            title = option.title,
            subtitle = option.subtitle,
            selected = isSelected,
            onClick = onClick
        )
        // Dividers go only between rows. With six options, indices 0 to 4 each draw one, giving
        // five dividers and none after the last row.
        if (index < options.lastIndex) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = AppColors.primary.copy(alpha = 0.1f)
            )
        }
    }
}

/**
 * One row of the unit list: the unit, its full name and its short label.
 */
internal data class UnitOption(val unit: MeasurementUnit, val title: String, val subtitle: String)
