/*
 * Draws a small gray icon as a row-scoped composable body. Compose skips it when the flags show
 * nothing changed and the composer allows skipping.
 */
package app.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

object TextButtonLambda : Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(
        rowScope: RowScope,
        composer: Composer?,
        changed: Int
    ) {
        if ((changed and 0x11) == 0x10 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // The image is 16dp, tinted gray at 40% alpha, and has a null description, so
        // accessibility services treat it as decorative.
        Image(
            painter = painterResource(id = 2131230964),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(Color.Gray.copy(alpha = 0.4f)),
        )
    }
}
