package app.ui.dialog2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.currentComposer
import app.callbacks.DeferredRunnable
import app.callbacks.MiscRunnable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer
import e0.d_2
import I0.C0_2
import I0.J1_2

/**
 * Bottom sheet that hosts Compose content for a PhotoViewer.
 */
class PhotoViewerSheet(
    val viewer: PhotoViewer,
    val onResumeAction: MiscRunnable?,
    val onPauseAction: DeferredRunnable?,
    val content: d_2,
) : BottomSheetDialogFragment() {

    override fun getTheme(): Int = 2131951922

    /**
     * The window is dimmed to a quarter and given a transparent background so only the sheet
     * content draws over the dimmed activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.also {
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setDimAmount(0.25f)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return C0_2(requireContext()).apply {
            // The composition strategy is set before setContent so its disposal rule applies from
            // the first composition.
            setViewCompositionStrategy(J1_2.a_2.a)
            setContent { content.invoke(this@PhotoViewerSheet, currentComposer, 0) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after the fragment has resumed, so the action sees a visible, interactive sheet.
        onResumeAction?.run()
    }

    override fun onPause() {
        super.onPause()
        // Runs after the superclass pause, once the sheet has stopped being interactive.
        onPauseAction?.run()
    }

}
