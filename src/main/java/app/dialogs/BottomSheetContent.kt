package app.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alreno.lanberix.presentation.static_tools.photo_ruler.RulerUnit
import com.alreno.lanberix.presentation.static_tools.photo_ruler.UnitSelectionPresenter

/**
 * Shows the unit picker in a BottomSheet, with the current unit passed in for the body.
 */
class BottomSheetContent(
    private val unit: RulerUnit,
    private val presenter: UnitSelectionPresenter
) : Function3<BottomSheetDialog, Composer?, Int, Unit> {

    override fun invoke(
        p1: BottomSheetDialog,
        p2: Composer?,
        p3: Int
    ) = BottomSheet(
        content = rememberComposableLambda(-713340320, true, RulerSheetBody(unit, p1, presenter)),
    )
}
