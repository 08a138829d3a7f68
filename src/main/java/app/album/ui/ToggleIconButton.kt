/*
 * Shows a bell icon that switches to bell_off only while a press on the Box is held, and calls
 * onClick when tapped. The pressed state comes from the same interaction source given to
 * clickable, so it follows this Box's own gestures. No toggled value is stored, so the icon goes
 * back to the bell on release.
 */
package app.album.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.alreno.lanberix.R

@Composable
fun ToggleIconButtonContent(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Remembered so press tracking survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val isActive by interactionSource.collectIsPressedAsState()
    val icon =
        if (isActive) R.drawable.bell_off else R.drawable.bell
    // The wrapper lambda is rebuilt only when onClick changes.
    val clickAction = remember(onClick) { { onClick() } }
    Box(
        modifier =
            modifier.clickable(
                enabled = true,
                interactionSource = interactionSource,
                indication = null,
                onClick = clickAction,
            ),
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
        )
    }
}
