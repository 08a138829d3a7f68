/*
 * Opens a Compose dialog for choosing a color. The dialog content keeps one remembered int state
 * seeded from initialColor and hands it, with the listener and the dialog, to ColorSelectContent
 * inside AppTheme.
 */
package app.dialogs

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import app.ui.dialog2.ComposeDialog
import app.ui.theme.AppTheme
import com.alreno.lanberix.presentation.static_tools.photo_ruler.ColorChangeListener
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer

class ColorSelectDialog(
    val initialColor:Int,
    val tool: ColorChangeListener
) {

    fun show(
        compatActivity: PhotoViewer?,
        onCancel: Runnable,
        onShow: Runnable,
    ) {
        // The activity is force-unwrapped, so a null PhotoViewer throws before any dialog is built
        // or shown.
        val dialog = ComposeDialog(
            activity = compatActivity!!,
            onShow = onShow,
            onDismiss = onCancel,
            content = { dialog ->
                val selectedColor = remember {
                    // Remembered, so a choice made in the dialog survives recomposition;
                    // initialColor only seeds the first composition.
                    mutableIntStateOf(
                        initialColor
                    )
                }

                AppTheme {
                    ColorSelectContent(dialog, tool, selectedColor)
                }

            },
        )

        dialog.show()
    }

}
