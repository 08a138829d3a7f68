/*
 * Placeholder for an image slot. An outer box fills all the space it is given and paints the
 * background colour, and a circle is drawn in the middle in the content colour.
 */
package app.album.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Fills the image slot while a picture loads: the background colour with a dot of the content
 * colour in the middle.
 */
@Composable
fun PlaceholderImage(backgroundColor: Color, contentColor: Color) {
    Box(
        modifier = Modifier.fillMaxSize().background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        // Fixed at 24 dp, so the dot does not scale with the size of the slot.
        Box(modifier = Modifier.size(24.dp).background(contentColor, CircleShape))
    }
}
