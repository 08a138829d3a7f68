/*
 * Bottom sheet fragment that draws a BottomSheetContent through a ComposeView and runs optional
 * runnables when it resumes and pauses. onCreateDialog dims what lies behind the sheet at a
 * quarter strength and clears the window background. onCreateView then supplies the Compose
 * content.
 */
package app.ui.dialog2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.dialogs.BottomSheetContent
import com.alreno.lanberix.MainActivity
import com.alreno.lanberix.R
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer
import com.alreno.lanberix.presentation.static_tools.photo_ruler.UnitPreferenceListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that hosts Compose content for a PhotoViewer.
 */
class PhotoViewerSheet(
    val viewer: PhotoViewer?,
    val onResumeAction: Runnable?,
    val onPauseAction: Runnable?,
    val content: BottomSheetContent,
) : BottomSheetDialogFragment() {

    /**
     * The fragment manager re-creates a shown sheet through this after a rotation or process
     * death: the unit picker again, with the unit now selected, without the viewer's ad actions.
     */
    constructor() : this(null, null, null,
        BottomSheetContent(LengthUnit.fromIndex(MainActivity.selectedUnitIndex), UnitPreferenceListener()))

    /**
     * Style applied by BottomSheetDialogFragment when it builds the dialog in onCreateDialog.
     */
    override fun getTheme(): Int = R.style.PhotoViewerSheetTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.also {
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setDimAmount(0.25f)
            // With a transparent window background only the sheet's own drawing shows, while
            // FLAG_DIM_BEHIND darkens the rest.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view, which can be destroyed while the fragment lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { content(this@PhotoViewerSheet) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after super so the fragment is already resumed; when the sheet was re-created
        // through the no-argument constructor both actions are null and nothing runs.
        onResumeAction?.run()
    }

    override fun onPause() {
        super.onPause()
        onPauseAction?.run()
    }

}
