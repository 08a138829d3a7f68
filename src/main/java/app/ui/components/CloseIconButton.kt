/*
 * Builds the close button from one shape shared by the background and the optional border, then
 * centres a Material IconButton with a padded, sized Close icon inside that box.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A close (×) button: the icon in iconColor on a rounded box of backgroundColor, outlined with
 * borderColor when asked; cornerPercent rounds the box.
 */
@Composable
fun CloseIconButton(
    onClick: () -> Unit,
    modifier: Modifier,
    padding: Dp,
    borderColor: Color?,
    cornerPercent: Int,
    outlined: Boolean,
    iconSize: Dp,
    borderWidth: Dp,
    backgroundColor: Color,
    iconColor: Color,
) {
    // The Int overload takes a percentage of the shorter side; 50 on a square box gives a circle.
    val shape = RoundedCornerShape(cornerPercent)
    var box = modifier.background(backgroundColor, shape)
    // Outlined with a null borderColor draws no border.
    if (outlined && borderColor != null) {
        // Same shape as the fill so the outline follows the rounded corners.
        box = box.border(borderWidth, borderColor, shape)
    }
    Box(modifier = box, contentAlignment = Alignment.Center) {
        IconButton(onClick = onClick) {
            // Padding sits outside size, so the icon is drawn at iconSize with the padding around
            // it.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "close",
                tint = iconColor,
                modifier = Modifier.padding(padding).size(iconSize),
            )
        }
    }
}
