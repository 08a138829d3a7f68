/*
 * Small composables for the measurement editor's backdrop and magnifier.
 */
package app.measurement2

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp

/**
 * The editor's full-screen black background.
 */
@Composable
fun ScreenSurface(content: @Composable () -> Unit) {
    // fillMaxSize makes the black surface cover the whole screen behind the content.
    Surface(modifier = Modifier.fillMaxSize(), color = Color.Black, content = content)
}

/**
 * The enlarged region around the dragged point, in a round frame.
 */
@Composable
fun MagnifierOverlay(bitmap: Bitmap) {
    // Clip comes before border, so the image is cut to the circle and the 2 dp white ring is drawn
    // on its edge. A null contentDescription makes accessibility services skip it.
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = Modifier
            .size(120.dp)
            .clip(CircleShape)
            .border(2.dp, Color.White, CircleShape),
    )
}
