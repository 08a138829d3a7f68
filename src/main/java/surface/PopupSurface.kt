/*
 * Wraps the popup rows in a column of fixed 240dp width, with an 8dp shadow and a white fill.
 */
package surface

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The white rounded card the item popup's rows sit on. */
@Composable
fun PopupSurface(content: @Composable () -> Unit) {
    // Shadow comes before background, and both use the same 8dp rounded shape, so the shadow
    // follows the rounded corners under the fill.
    Column(
        modifier = Modifier
            .width(240.dp)
            .shadow(8.dp, RoundedCornerShape(8.dp))
            .background(Color.White, RoundedCornerShape(8.dp)),
    ) {
        content()
    }
}
