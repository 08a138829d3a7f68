/*
 * Puts ConfirmDialogContent inside a BottomSheet for the given dialog, and
 * rememberComposableLambda keeps one lambda instance across recompositions.
 */
package app.dialogs

import android.app.Dialog
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.alreno.lanberix.presentation.static_tools.photo_ruler.ResetEditsPresenter

class ConfirmDialogWrapper(
    private val presenter: ResetEditsPresenter
) : Function3<Dialog, Composer?, Int, Unit> {

    override fun invoke(
        p1: android.app.Dialog,
        p2: Composer?,
        p3: Int
    ) = BottomSheet(
        content = rememberComposableLambda(1859809964, true, ConfirmDialogContent(p1, presenter)),
    )
}
