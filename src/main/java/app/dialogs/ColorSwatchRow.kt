/*
 * Shows a centred row of five fixed color swatches bound to a shared int state: each swatch is
 * highlighted when its color equals the state, and clicking it writes that color into the state
 * for the caller to read.
 */
package app.dialogs

import android.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColorSwatchRow(selectedColor: MutableIntState) {
    val colors = listOf(
        Color.RED,
        Color.YELLOW,
        Color.GREEN,
        Color.WHITE,
        Color.BLUE
    )

    Row(
        modifier = Modifier.padding(top = 24.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // Colors are android.graphics.Color ARGB ints, compared exactly, so a state holding any
        // other value leaves no swatch highlighted.
        colors.forEachIndexed { index, color ->
            val isSelected = selectedColor.intValue == color
            ToolButton.Show(
                color = color,
                selected = isSelected,
                onClick = {
                    selectedColor.intValue = color
                }
            )
            // Spacers go only between swatches: with five colors lastIndex is 4, giving four 10dp
            // gaps and none after the last.
            if (index < colors.lastIndex)
                Spacer(modifier = Modifier.width(10.dp))
        }
    }
}
