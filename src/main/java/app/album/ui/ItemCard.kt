/*
 * Draws a full-width clickable card row with an optional 100dp rounded, cropped thumbnail, the
 * caller's content, and a three-dot icon at the top end that opens a rename/delete menu. The
 * thumbnail is loaded with Coil from imageUrl when that is non-null, or else drawn from painter.
 * Whether the menu is open is held in the local showMenu state. The dots icon sets it to true, and
 * each menu callback sets it back to false before calling the caller's handler.
 */
package app.album.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.alreno.lanberix.R

@Composable
fun ItemCardContent(
    imageUrl: String?,
    painter: Painter? = null,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    onClickRename: () -> Unit,
    onClickDelete: () -> Unit,
) {
    // Remembered across recompositions and passed as the menu's expanded flag, so any path that
    // sets it to false closes the menu.
    var showMenu by remember { mutableStateOf(false) }
    // The outer Box lets the dots icon sit on top of the Row at the top-end corner; the icon has
    // its own clickable, separate from the card's onClick.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable {
                    onClick()
                },
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both image branches share this modifier, so URL and painter thumbnails get the same
            // 100dp size and 16dp rounded clip.
            val imageModifier =
                Modifier
                    .size(100.dp)
                    .clip(RoundedCornerShape(16.dp))
            // A non-null imageUrl wins even when painter is also given; when both are null no
            // image is drawn, and the spacer and content move to the left edge.
            if (imageUrl != null) {
                // While the request loads, the loading slot shows PlaceholderImage with two
                // transparent colors; no error slot is given here.
                SubcomposeAsyncImage(
                    model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(imageUrl)
                            .build(),
                    contentDescription = null,
                    modifier = imageModifier,
                    loading = { PlaceholderImage(Color.Transparent, Color.Transparent) },
                    contentScale = ContentScale.Crop,
                )
            } else if (painter != null) {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = imageModifier,
                    contentScale = ContentScale.Crop,
                )
            }
            // The 20dp gap is emitted even when neither image branch ran.
            Spacer(modifier = Modifier.width(20.dp))
            content()
        }
        // The 16dp padding matches the Row's padding, so the icon lines up with the card's inner
        // edge.
        Box(
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.dots_vertical),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(24.dp)
                        .clickable {
                            showMenu = true
                        },
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
            )
            // Each action first clears showMenu and then forwards to the caller, so the menu does
            // not stay open after rename, delete or dismissal.
            showRenameDeleteMenu(
                onClickRename = {
                    showMenu = false
                    onClickRename()
                },
                onClickDelete = {
                    showMenu = false
                    onClickDelete()
                },
                onDismissRequest = {
                    showMenu = false
                },
                expanded = showMenu,
            )
        }
    }
}
