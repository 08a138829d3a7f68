/*
 * Routes a click to one of three actions chosen by kind. Kind 1 works on MainActivity: it closes
 * the drawer, inflates the offer dialog, checks and binds its required views, and shows an
 * immersive dialog, with the purchase query run through the billing manager according to its
 * connection state. Any other kind works on PhotoViewer. While the viewer is activated, it opens a
 * dimmed bottom popup of marker actions and hides the activation icon and menu button. Otherwise
 * it activates the viewer or shows the reference dialog, depending on whether the ruler's markers
 * were moved.
 */
package app.callbacks

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewManager
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.ConnectionReadyListener
import app.billing.DialogDismissListener
import app.billing.PurchaseQueryListener
import app.databinding.OfferDialogBinding
import app.results.PurchaseCallback
import app.ui.dialog.ImmersiveDialog
import app.util.ClickUtils
import com.alreno.lanberix.DialogButtonClickListener
import com.alreno.lanberix.MainActivity
import com.alreno.lanberix.R
import com.alreno.lanberix.data.model.static_tools.PhotoViewerClickListener as StaticToolsClickListener
import com.alreno.lanberix.help_activities.StartScreen
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewerArrowClickListener
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewerBackgroundClickListener
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewerPopupDismissListener

/** Click listener; [kind] selects which action runs on click. */
class TaggedClickListener(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            // Kind 0 was InMobi SDK code that R8 had merged into this class; that SDK is not in the
            // build, so it does nothing.
            0 -> {}
            1 -> {
                val mainActivity = target as MainActivity
                mainActivity.drawerLayout.closeDrawer(8388611)
                // The shared billing manager must already be set; the assertion throws otherwise.
                val billingManager = MainActivity.adManager!!
                val root = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_offer, null, false)
                // Required views are checked in order; the first missing one is reported below
                var missingId = R.id.skip
                val closeButton = root.findViewById<View>(R.id.skip) as ImageView?
                if (closeButton != null) {
                    missingId = R.id.toBuyButton
                    val buyButton: View? = root.findViewById<View>(R.id.toBuyButton)
                    if (buyButton != null) {
                        missingId = R.id.lines_background
                        if ((root.findViewById<View>(R.id.lines_background) as TextView?) != null) {
                            missingId = R.id.offer
                            if ((root.findViewById<View>(R.id.offer) as TextView?) != null) {
                                missingId = R.id.skip_loading
                                if ((root.findViewById<View>(R.id.skip_loading) as ImageView?) != null) {
                                    missingId = R.id.why
                                    val whyText = root.findViewById<View>(R.id.why) as TextView?
                                    if (whyText != null) {
                                        missingId = R.id.yearPrice
                                        if ((root.findViewById<View>(R.id.yearPrice) as TextView?) != null) {
                                            missingId = R.id.yearProduct
                                            if ((root.findViewById<View>(R.id.yearProduct) as TextView?) != null) {
                                                // The cast requires the dialog_offer layout's root
                                                // to be a ConstraintLayout.
                                                val layout = root as ConstraintLayout
                                                // Only four of the checked views go into the
                                                // binding; the rest are checked for presence alone.
                                                val binding = OfferDialogBinding(layout, closeButton, buyButton, whyText)
                                                val immersiveDialog: Dialog = ImmersiveDialog(mainActivity, false)
                                                immersiveDialog.setContentView(layout)
                                                immersiveDialog.setOnDismissListener(DialogDismissListener(0))
                                                // The close button's click is handled by an
                                                // EventHandler that holds this dialog.
                                                ClickUtils.setClickListener(EventHandler(immersiveDialog, 4), closeButton)
                                                val callback = PurchaseCallback(mainActivity, binding)
                                                // The query listener pairs the billing manager with
                                                // a callback that holds the activity and the
                                                // binding.
                                                val listener = PurchaseQueryListener(billingManager, callback)
                                                // 1: connecting, 2: connected
                                                val connectionState = billingManager.billingClient.getConnectionState()
                                                // While a connection is in progress, the listener is
                                                // queued on pendingListeners under the manager's
                                                // lock, and no second connection is started.
                                                if (connectionState != 1) {
                                                    if (connectionState != 2) {
                                                        // Any state other than 1 or 2 starts a new
                                                        // connection and hands the listener to
                                                        // ConnectionReadyListener.
                                                        billingManager.billingClient.startConnection(ConnectionReadyListener(billingManager, listener))
                                                    } else {
                                                        // When already connected, the query starts right
                                                        // away.
                                                        listener.onConnected()
                                                    }
                                                } else {
                                                    synchronized(billingManager) { billingManager.pendingListeners.add(listener) }
                                                }
                                                // The dialog is shown whatever the billing state, so
                                                // it appears even while the query is still queued or
                                                // connecting.
                                                immersiveDialog.show()
                                                // Returning here skips the missing-view exception
                                                // below.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // missingId holds the last ID checked. For example, if skip, toBuyButton and
                // lines_background exist but offer does not, the message names the offer resource.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            else -> {
                val activity = target as PhotoViewer
                // The activated flag is static on PhotoViewer, so it is shared by every viewer
                // instance.
                if (PhotoViewer.activated) {
                    val anchor = activity.findViewById(2131296634) as RelativeLayout
                    val inflate = (activity.getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.point_pop, null)
                    val displayMetrics = DisplayMetrics()
                    activity.getWindowManager().defaultDisplay.getMetrics(displayMetrics)
                    // The width is the display's full pixel width, and the popup is created
                    // unfocusable.
                    activity.dialogHelper = PopupWindow(inflate, displayMetrics.widthPixels, -2, false)
                    // All four holders and the close button must exist in point_pop, because the
                    // non-null assertions below throw on any missing one.
                    val linearLayout = inflate.findViewById(R.id.moveArrowHolder) as LinearLayout?
                    val linearLayout2 = inflate.findViewById(R.id.copyButtonHolder) as LinearLayout?
                    val linearLayout3 = inflate.findViewById(R.id.markersDownButtonHolder) as LinearLayout?
                    val linearLayout4 = inflate.findViewById(R.id.markersUpButtonHolder) as LinearLayout?
                    val imageView = inflate.findViewById(R.id.point_pop_close_button) as ImageView?
                    linearLayout!!.setOnClickListener(PhotoViewerArrowClickListener(activity, linearLayout))
                    linearLayout2!!.setOnClickListener(StaticToolsClickListener(activity, linearLayout2, 1))
                    linearLayout3!!.setOnClickListener(PhotoViewerClickListener(1, activity, linearLayout3))
                    linearLayout4!!.setOnClickListener(DialogButtonClickListener(activity, linearLayout4, 1))
                    imageView!!.setOnClickListener(PhotoViewerBackgroundClickListener(activity, imageView))
                    // ColorDrawable(0) is fully transparent.
                    activity.dialogHelper!!.setBackgroundDrawable(ColorDrawable(0))
                    // Popup sits 48dp above the bottom, plus the banner height when a banner is shown
                    if (StartScreen.bannerAd == null) {
                        // The 48dp offset converts as densityDpi / 160 × 48. For example, 480 dpi
                        // gives 144 px. With a banner measured at 150 px, the branch below gives
                        // 294 px.
                        activity.dialogHelper!!.showAtLocation(anchor, 80, 0, (activity.resources.displayMetrics.densityDpi / 160.0f * 48.0f).toInt())
                    } else {
                        activity.dialogHelper!!.showAtLocation(anchor, 80, 0, StartScreen.bannerAd.measuredHeight + (activity.resources.displayMetrics.densityDpi / 160.0f * 48.0f).toInt())
                    }
                    activity.dialogHelper!!.isOutsideTouchable = true
                    activity.dialogHelper!!.isFocusable = false
                    // The view two levels above contentView is the popup's window root. Its layout
                    // params are edited and reapplied through updateViewLayout, so the new flags
                    // and the 0.5 dimAmount apply to the popup that is already shown.
                    val parent = activity.dialogHelper!!.contentView.parent.parent as View
                    val systemService: ViewManager = activity.getSystemService("window") as WindowManager
                    val layoutParams = parent.layoutParams as WindowManager.LayoutParams
                    // This assignment replaces all earlier window flags instead of adding one to
                    // them.
                    layoutParams.flags = 2
                    layoutParams.dimAmount = 0.5f
                    systemService.updateViewLayout(parent, layoutParams)
                    // PhotoViewerPopupDismissListener runs when the popup closes, while the two
                    // views below stay hidden as long as the popup is open.
                    activity.dialogHelper!!.setOnDismissListener(PhotoViewerPopupDismissListener(activity))
                    PhotoViewer.activationIcon.visibility = View.INVISIBLE
                    activity.menuButton.visibility = View.INVISIBLE
                } else {
                    val rulerView = PhotoViewer.rulerView
                    // When the markers have not been moved, the reference dialog is shown and
                    // activate is not called.
                    if (rulerView.markersWereMoved) {
                        activity.activate()
                    } else {
                        activity.showReferenceDialog(activity)
                    }
                }
            }
        }
    }
}
