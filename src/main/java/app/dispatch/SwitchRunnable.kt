package app.dispatch

import app.callbacks.DeferredRunnable
import app.callbacks.MiscRunnable
import app.callbacks.DispatchRunnable
import app.billing.BillingManager
import com.alreno.lanberix.MainActivity
import com.alreno.lanberix.StartScreenAdDismissHandler
import com.alreno.lanberix.Analytics
import com.alreno.lanberix.data.model.static_tools.Dimensions
import com.alreno.lanberix.presentation.static_tools.photo_ruler.CustomLengthConsumer2
import com.alreno.lanberix.presentation.static_tools.photo_ruler.DeleteSquareListener
import com.alreno.lanberix.presentation.static_tools.photo_ruler.NoOpClickListener
import com.alreno.lanberix.presentation.static_tools.photo_ruler.RulerArrow
import com.alreno.lanberix.presentation.static_tools.photo_ruler.SquareDismissListener
import com.alreno.lanberix.presentation.static_tools.photo_ruler.SquareMeasure
import com.alreno.lanberix.presentation.static_tools.photo_ruler.SquareShowListener
import com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2
import app.dialogs.ValueInputDialogs
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import java.util.Objects

/**
 * The ordinal picks which action runs, and the receiver must be the type that branch casts to; a
 * mismatch throws ClassCastException.
 */
class SwitchRunnable(@JvmField val receiver: Any?, @JvmField val ordinal: Int) : Runnable {
  override fun run() {
    when (ordinal) {
      1 -> {
        val s = receiver as BillingManager
        val d = s.dialog
        // Dismissing only a showing dialog keeps this a no-op when the dialog is already gone or
        // was never created.
        if (d != null && d.isShowing) d.dismiss()
      }
      2 -> {
        val activity = (receiver as StartScreenAdDismissHandler).activity
        Analytics.logEvent("arcore_unsupported_lanberix", "plan")
        activity.showResetDialog()
      }
      3 -> {
        val arrow = receiver as RulerArrow
        val consumer = CustomLengthConsumer2(arrow)
        val viewer = arrow.viewer
        // Fails early with a NullPointerException if the arrow has no viewer, before any dialog is
        // built.
        Objects.requireNonNull(viewer)
        @Suppress("UNCHECKED_CAST")
        ValueInputDialogs.show3(viewer, consumer as java.util.function.Consumer<String>, MiscRunnable(viewer, 4), DeferredRunnable(viewer, 8), true, arrow.customLengthText)
      }
      4 -> {
        val square = receiver as SquareMeasure
        val dialogBuilder = AlertDialog.Builder(ContextThemeWrapper(square.viewer, 2131951623))
        dialogBuilder.setMessage(2131886714)
        dialogBuilder.setPositiveButton(Dimensions.This.getContext().getString(2131886600), DeleteSquareListener(square))
        dialogBuilder.setNegativeButton(Dimensions.This.getContext().getString(2131886530), NoOpClickListener())
        val dialog = dialogBuilder.create()
        // A transparent window background leaves the dialog's own themed layout as its only
        // visible frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.setOnShowListener(SquareShowListener(square))
        dialog.setOnDismissListener(SquareDismissListener(square))
        dialog.show()
      }
      5 -> {
        val activity = receiver as rulerActivity2
        // The pending ruler launch is cleared before the 1D screen starts, so it is not requested
        // again.
        MainActivity.pendingRulerLaunch = false
        activity.startActivity(Intent(activity, rulerActivity::class.java))
        // The 2D screen finishes 500 ms later, giving the new activity time to come up first.
        Handler().postDelayed(DispatchRunnable(activity, 9), 500L)
        activity.analytics.logEvent("ruler_switch_to1d", null)
      }
      // Ordinal 0 and 6 to 16 and the rest were SDK and library code (ironSource, Unity, Compose
      // semantics, AppCompat toolbar, media3) that R8 had merged into this class; those are not
      // in the build, so they do nothing here.
      else -> {}
    }
  }
}
