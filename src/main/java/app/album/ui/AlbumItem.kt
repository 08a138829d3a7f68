/*
 * Renders one album entry as a bold title over a dimmer subtitle in a column. That column goes to
 * ItemCardContent as its content, along with the image path and the three click callbacks, which
 * pass through unchanged.
 */
package app.album.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun showAlbumItem(
    title: String,
    subtitle: String,
    imagePath: String,
    onClick: () -> Unit,
    onClickRename: () -> Unit,
    onClickDelete: () -> Unit
) {
    ItemCardContent(
        imagePath,
        content = {
            Column {
                Text(
                    text = title,
                    modifier = Modifier.padding(end = 24.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 24.sp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                )
            }
        },
        onClick = onClick, onClickRename = onClickRename,
        onClickDelete = onClickDelete
    )
}
