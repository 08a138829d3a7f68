/*
 * Bundles the ruler popup's callbacks, optional centre icon and unit drawable into a composable
 * function of the sheet host, which draws PopupBody inside a PopupSurface.
 */
package ruler.popup

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import app.ui.dialog2.SheetHost
import surface.PopupSurface

class PopupContent(
    private val actions: RulerPopup.Callbacks?,
    private val centerIcon: Int?,
    @DrawableRes private val unitRes: Int,
) : @Composable (SheetHost) -> Unit {

    @Composable
    override fun invoke(popup: SheetHost) {
        PopupSurface {
            PopupBody(actions, popup, centerIcon, unitRes)
        }
    }
}
