/*
 * Handles the picker's Uri for MainActivity, and a null result returns at once. Otherwise the open
 * popups close and the Uri becomes a file path stored on MainActivity. A resolved path opens
 * PhotoViewer; a null path shows a toast at the top of the screen.
 */
package app.picker

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.alreno.lanberix.MainActivity
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer

/**
 * The photo picker's result for MainActivity (kind 1): the same steps as onActivityResult's
 * request code 1. The picked image's path is resolved, both popups are closed and the photo ruler
 * opens; a path that can't be resolved shows a toast. Cancelling the picker (no Uri) does nothing.
 */
class PhotoPickedCallback(private val activity: MainActivity, private val kind: Int) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        if (result == null) return
        // Only popups that exist and are showing get dismissed; a null or hidden one is skipped.
        activity.measurePopup?.takeIf { it.isShowing }?.dismiss()
        activity.instructionPopup?.takeIf { it.isShowing }?.dismiss()

        // The path goes through this static field; the Intent below carries no extras.
        MainActivity.selectedPhotoPath = activity.getRealPathFromUri(result)

        if (MainActivity.selectedPhotoPath != null) {
            activity.startActivity(Intent(activity, PhotoViewer::class.java))
        } else {
            Toast.makeText(activity.applicationContext, "STRING PATH IS NULL", Toast.LENGTH_LONG).apply {
                setGravity(Gravity.TOP, 0, 0)
                show()
            }
        }
    }
}
