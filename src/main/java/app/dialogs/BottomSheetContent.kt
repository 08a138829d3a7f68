package app.dialogs

import androidx.compose.runtime.Composable
import app.ui.dialog2.PhotoViewerSheet
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit
import com.alreno.lanberix.presentation.static_tools.photo_ruler.UnitPreferenceListener

/**
 * Shows the unit picker in a BottomSheet, with the current unit passed in for the body. Closing
 * dismisses the sheet; a pick goes to the listener.
 */
class BottomSheetContent(
    private val unit: LengthUnit,
    private val presenter: UnitPreferenceListener
) {

    @Composable
    operator fun invoke(sheet: PhotoViewerSheet) = BottomSheet(
        content = { UnitSelectionSheet(unit, { sheet.dismiss() }, { presenter.accept(it) }) },
    )
}
