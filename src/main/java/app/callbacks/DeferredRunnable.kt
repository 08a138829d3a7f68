package app.callbacks

import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer

/**
 * Runnable whose action is chosen by kind; first holds the target cast per kind.
 */
class DeferredRunnable(
    val first: Any?, val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // The photo ruler's value dialogs pass this as the dismiss action paired with
            // MiscRunnable(viewer, 4) (hideAdView), so it brings the ad view back.
            8 -> (first as PhotoViewer).showAdView()
            // Kinds 0 to 7, 10, 11 and the rest were SDK and library code (InMobi, ironSource,
            // RevenueCat, Unity, Compose text input, lifecycle, ComponentActivity back handling)
            // that R8 had merged into this class. Kind 9 built a photo-ruler exit dialog from
            // classes (ExitDialogHost and its listeners) the project does not hold; nothing
            // schedules it (the viewer's exit dialog is PhotoViewer.confirmExit). None of these
            // are in the build, so they do nothing here.
            else -> {}
        }
    }
}
