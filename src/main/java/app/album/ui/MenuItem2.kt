/*
 * Builds a single dropdown menu row from a drawable resource id and a label, and forwards the
 * click to onClick. The rename, delete and sort menus build each of their entries through it.
 */
package app.album.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun showMenuItem(icon: Int, text: String, onClick: () -> Unit) {
    DropdownMenuItem(
        text = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painterResource(icon),
                    null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The label colour is fixed to white rather than taken from the theme, and sits
                // 12.dp to the right of the 24.dp icon.
                Text(
                    text = text,
                    fontSize = 14.sp, color = Color.White,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                )
            }
        },
        onClick = onClick
    )
}
