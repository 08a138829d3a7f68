/*
 * Row for archive projects that have no picture. It passes a null image URL and the given icon
 * painter to ItemCardContent, which also receives the click, rename and delete callbacks. The
 * content is a three-line text column: the title, then the subtitle, then the date.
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
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A card row for a project without a picture: the icon, then title, subtitle and date.
 */
@Composable
fun showIconItem(
    title: String,
    icon: Painter,
    subtitle: String,
    date: String,
    onClick: () -> Unit,
    onClickRename: () -> Unit,
    onClickDelete: () -> Unit,
) {
    ItemCardContent(
        imageUrl = null,
        painter = icon,
        content = {
            Column {
                // The 24 dp end padding narrows only the title; the subtitle and date can use the
                // full width.
                Text(
                    text = title,
                    modifier = Modifier.padding(end = 24.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 24.sp,
                )
                // A 4 dp gap separates the title from the subtitle; the subtitle and date have no
                // gap between them.
                Spacer(modifier = Modifier.height(4.dp))
                // The secondary lines use white at half opacity whatever the theme, while the
                // title follows onBackground.
                Text(
                    text = subtitle,
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                )
                // The date is the smallest line, 14 sp text on 20 sp lines, against 18 sp on 24 sp
                // for the lines above it.
                Text(
                    text = date,
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                )
            }
        },
        onClick = onClick,
        onClickRename = onClickRename,
        onClickDelete = onClickDelete,
    )
}
