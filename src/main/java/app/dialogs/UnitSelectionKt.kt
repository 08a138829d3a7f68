/*
 * Compose UI for a sheet that lets the user pick one LengthUnit from a fixed list of five.
 * UnitSelectionSheet builds the options from string resources and stacks Header above UnitList on
 * a background with rounded top corners. UnitList remembers the current choice, starting from the
 * ruler argument. A click on a row updates that choice and then reports the unit through
 * onUnitSelected. The close button in Header only calls onClose, so the caller decides how the
 * sheet is dismissed.
 */
package app.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import com.alreno.lanberix.R
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit

@Composable
fun Header(onClose: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The handle sits at the top centre, 8dp down, above the title.
        Divider(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = 8.dp)
        )
        TextButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .defaultMinSize(minWidth = 1.dp)
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
        // The 32dp top padding pushes the title below the handle and the close button, which share
        // the top edge of the Box.
        Text(
            text = stringResource(R.string.unit_selection_title),
            modifier = Modifier
                .padding(top = 32.dp, bottom = 16.dp)
                .align(Alignment.BottomCenter),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

// Small rounded handle drawn at the top of the header
@Composable
fun Divider(modifier: Modifier) {
    Box(
        modifier = modifier
            .height(4.dp)
            .width(26.dp)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.12f))
    )
}


@Composable
fun UnitOption(nameFull: String, nameShort: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(0.dp)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(nameFull, color = Color.White, fontSize = 16.sp, lineHeight = 24.sp)
        // The weighted spacer takes all spare width, so the short name and the radio icon sit
        // against the right edge whatever the length of the full name.
        Spacer(Modifier.weight(1f))
        Text(
            nameShort,
            modifier = Modifier.padding(end = 20.dp),
            fontSize = 16.sp,
            lineHeight = 24.sp,
            color = Color.White.copy(alpha = 0.4f)
        )
        // The row and the toggle both call onClick, so a tap on either selects the option. The
        // checked value passed to onCheckedChange is ignored, so tapping an option that is already
        // selected keeps it selected and reports it again.
        IconToggleButton(
            checked = selected,
            onCheckedChange = { onClick() }
        ) {
            Image(
                painter = painterResource(if (selected) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked),
                contentDescription = null,
                modifier = Modifier.padding(0.dp)
            )
        }
    }
}

@Composable
fun UnitSelectionSheet(
    ruler: LengthUnit?,
    onClose: () -> Unit,
    onUnitSelected: (LengthUnit) -> Unit
) {
    val context = LocalContext.current
    // The list order is the order shown on screen. The labels are read from resources on each
    // composition, so they follow the current locale.
    val units = listOf(
        RadioOption(LengthUnit.CENTIMETER, context.getString(R.string.cm_name), context.getString(R.string.cm)),
        RadioOption(LengthUnit.METER, context.getString(R.string.m_name), context.getString(R.string.m)),
        RadioOption(LengthUnit.INCH, context.getString(R.string.in_name), context.getString(R.string.in_)),
        RadioOption(LengthUnit.FOOT, context.getString(R.string.ft_name), context.getString(R.string.ft)),
        RadioOption(LengthUnit.MILLIMETER, context.getString(R.string.mm_name), context.getString(R.string.mm)),
    )

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = Color.Transparent
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.primaryContainer,
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                )
        ) {
            Header(onClose)
            UnitList(ruler, units, onUnitSelected)
        }
    }
}

@Composable
fun UnitList(
    ruler: LengthUnit?,
    units: List<RadioOption>,
    onUnitSelected: (LengthUnit) -> Unit
) {
    // The remember call has no key, so the state takes ruler only the first time. A different
    // ruler passed on a later recomposition does not change the selection shown. When ruler is
    // null, no row matches and every radio shows as unchecked until the user taps one.
    var selectedState by remember { mutableStateOf(ruler) }
    units.forEachIndexed { index, radioUnit ->
        UnitOption(
            radioUnit.nameFull,
            radioUnit.nameShort,
            selectedState == radioUnit.unit,
            {
                // The local state is set before the callback runs, so the radio icon updates even
                // if the caller does nothing with the unit.
                selectedState = radioUnit.unit
                onUnitSelected(radioUnit.unit)
            }
        )
        if (index < units.lastIndex)
            Box(
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(Color.White.copy(alpha = 0.12f))
            )
    }
}
