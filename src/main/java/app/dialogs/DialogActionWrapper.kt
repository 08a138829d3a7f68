package app.dialogs

import android.app.Dialog
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.alreno.lanberix.presentation.static_tools.photo_ruler.ResetChangesPresenter

/**
 * Passes onConfirm through to DialogActionContent, where it runs only on the negative button.
 */
class DialogActionWrapper(
    private val presenter: ResetChangesPresenter,
    private val onConfirm: java.lang.Runnable,
) : Function3<Dialog, Composer?, Int, Unit> {

    override fun invoke(
        p1: android.app.Dialog,
        p2: Composer?,
        p3: Int
    ) = BottomSheet(
        content = rememberComposableLambda(-1399315342, true, DialogActionContent(p1, presenter, onConfirm)),
    )
}
