package app.billing

import android.content.Intent
import android.view.Gravity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.alreno.lanberix.MainActivity
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer

/**
 * The camera's result for MainActivity (type 1): the photo written to Recent/000.jpg opens in the
 * photo ruler.
 *
 * R8 had merged more callbacks into this class: SDK ones (a Firebase session-event encoder, a
 * Compose colour-space transfer function, a media3 video-size listener) and the old subscription
 * check's purchases response (it used SubscriptionManager/BillingHelper, which the project does not
 * hold; BillingManager does that check now). Those are left out.
 */
class OfferCallback(
    val target: Any?,
    val type: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val mainActivity = target as MainActivity

        // -1 is the result code for success; any other result does nothing.
        if (result.resultCode == -1) {
            // Always points to 000.jpg in the images folder, so the null branch below cannot run
            // after this line.
            MainActivity.selectedPhotoPath = String.format(MainActivity.recentDirectory + "/%03d.jpg", 0)

            val popupWindow = mainActivity.measurePopup
            // Both popups are closed before the viewer opens so they do not stay over it.
            if (popupWindow != null && popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            val secondaryPopupWindow = mainActivity.instructionPopup
            if (secondaryPopupWindow != null && secondaryPopupWindow.isShowing) {
                secondaryPopupWindow.dismiss()
            }
            if (MainActivity.selectedPhotoPath != null) {
                mainActivity.startActivity(Intent(mainActivity, PhotoViewer::class.java))
            } else {
                (Toast.makeText(
                    mainActivity.applicationContext,
                    "STRING PATH IS NULL", Toast.LENGTH_LONG
                )).apply {
                    setGravity(Gravity.TOP, 0, 0)
                    show()
                }

            }
        }
    }
}
