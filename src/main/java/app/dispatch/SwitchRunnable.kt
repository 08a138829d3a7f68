package app.dispatch

import A2.A_2
import app.callbacks.DeferredRunnable
import app.callbacks.MiscRunnable
import app.callbacks.DispatchRunnable
import I0.w1_2
import I0.x1_2
import P0.m_2
import P0.u_2
import P0.z_2
import app.billing.BillingManager
import B.f_2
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
import com.ironsource.Fa_2
import com.ironsource.Nd
import com.ironsource.Qf
import com.ironsource.ne
import com.ironsource.w9_2
import com.ironsource.x2_2
import com.ironsource.ze
import com.ironsource.lifecycle.b_2
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.banners.BannerView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import java.util.Objects
import k0.a_2
import k0.c_2
import k0.d_2
import na.C_2
import z2.e_2

/**
 * The ordinal picks which action runs, and the receiver must be the type that branch casts to; a
 * mismatch throws ClassCastException.
 */
class SwitchRunnable(@JvmField val receiver: Any?, @JvmField val ordinal: Int) : Runnable {
  override fun run() {
    when (ordinal) {
      0 -> TestSuiteActivity.d(receiver as TestSuiteActivity)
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
        activity.handleArCoreUnsupported()
      }
      3 -> {
        val arrow = receiver as RulerArrow
        val consumer = CustomLengthConsumer2(arrow)
        val viewer = arrow.photoViewer
        // Fails early with a NullPointerException if the arrow has no viewer, before any dialog is
        // built.
        Objects.requireNonNull(viewer)
        ValueInputDialogs.show(viewer, consumer, DispatchRunnable(viewer, 4), MiscRunnable(viewer, 8), true, arrow.initialValue)
      }
      4 -> {
        val square = receiver as SquareMeasure
        val dialogBuilder = AlertDialog.Builder(m.b_2(square.activityContext, 2131951623))
        val params = dialogBuilder.a
        params.g = params.a.getText(2131886714)
        dialogBuilder.c(Dimensions.This.getContext().getString(2131886600), DeleteSquareListener(square))
        dialogBuilder.b(Dimensions.This.getContext().getString(2131886530), NoOpClickListener())
        val dialog = dialogBuilder.a()
        // A transparent window background leaves the dialog's own themed layout as its only
        // visible frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.setOnShowListener(SquareShowListener(square))
        dialog.setOnDismissListener(SquareDismissListener(square))
        dialog.show()
      }
      5 -> {
        val activity = receiver as rulerActivity2
        // The 2D flag is cleared before the 1D screen starts, so that screen never sees both
        // marked active.
        MainActivity.ruler2dActive = false
        activity.startActivity(Intent(activity, rulerActivity::class.java))
        // The follow-up runs 500 ms later, giving the new activity time to come up first.
        Handler().postDelayed(DeferredRunnable(activity, 9), 500L)
        activity.tracker.track(null, "ruler_switch_to1d")
      }
      6 -> Fa_2.g(receiver as Fa_2)
      7 -> Nd.f(receiver as Nd)
      8 -> Qf.b.b(receiver as Qf.b)
      9 -> b_2.c(receiver as b_2)
      10 -> w9_2.h(receiver as w9_2)
      11 -> x2_2.I(receiver as x2_2)
      12 -> ze.b.c(receiver as ne)
      13 -> BiddingBaseManager.c(receiver as BiddingBaseManager)
      14 -> BannerView.a(receiver as BannerView)
      15 -> {
        val dlg = receiver as a_2
        if (dlg.d()) {
          val ownerView = dlg.a
          ownerView.y(true)
          // Report ids that are no longer present since the last run.
          // Each loop below walks the occupied slots of a hash table's control bytes.
          val prevIds = dlg.l
          val oldMap = prevIds.b
          val oldMeta = prevIds.a
          // With fewer than two control longs the table has no groups to scan, and the loop is
          // skipped.
          val oldLast = oldMeta.size - 2
          if (oldLast >= 0) {
            var group = 0
            while (true) {
              var slots = oldMeta[group]
              // A group holds 8 control bytes; the mask tests bit 7 of each, and a byte whose high
              // bit is clear marks an occupied slot. The group is skipped only when no byte is
              // occupied.
              if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                // Every group but the last scans 8 slots. For the last group (group == oldLast)
                // the expression yields 7, so one trailing control byte is never read as a slot;
                // for earlier groups (group - oldLast) is negative, its inverse is non-negative,
                // and the shift gives 0.
                val count = 8 - ((group - oldLast).inv() ushr 31)
                for (slot in 0 until count) {
                  // The low byte is the current slot's control byte; values below 128 mean the
                  // slot holds a key.
                  if ((slots and 0xffL) < 128L) {
                    // Slot index is group * 8 + position, matching the 8-bytes-per-long layout of
                    // the control array.
                    val oldId = oldMap[(group shl 3) + slot]
                    // An id that was recorded last time but is absent from the current nodes gets
                    // a disappear event.
                    if (!dlg.c().a(oldId)) {
                      dlg.d.add(c_2(oldId, dlg.k, d_2.VIEW_DISAPPEAR, null))
                      dlg.h.d(C_2.a)
                    }
                  }
                  // Shifting by 8 moves the next slot's control byte into the low byte.
                  slots = slots shr 8
                }
                // A short count means the last group was just scanned, so the walk ends here.
                if (count != 8) break
              }
              if (group == oldLast) break
              group++
            }
          }
          dlg.f(ownerView.semanticsOwner.a(), dlg.m)
          // Report text changes of the current nodes.
          val currentNodes = dlg.c()
          val curKeys = currentNodes.b
          val curMeta = currentNodes.a
          val curLast = curMeta.size - 2
          if (curLast >= 0) {
            var group = 0
            while (true) {
              var slots = curMeta[group]
              if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                val count = 8 - ((group - curLast).inv() ushr 31)
                for (slot in 0 until count) {
                  if ((slots and 0xffL) < 128L) {
                    val id = curKeys[(group shl 3) + slot]
                    // A null old node means the id is new since the last snapshot; every text
                    // value it has is then reported.
                    val oldNode = prevIds.b(id) as w1_2?
                    val newEntry = currentNodes.b(id) as x1_2?
                    val newNode = newEntry?.a ?: throw A_2.m("no value for specified key")
                    val config = newNode.d
                    val nodeId = newNode.g
                    val props = config.a
                    val propKeys = props.b
                    val propMeta = props.a
                    val propLast = propMeta.size - 2
                    if (oldNode == null) {
                      if (propLast >= 0) {
                        var propGroup = 0
                        while (true) {
                          var propSlots = propMeta[propGroup]
                          if (((propSlots.inv() shl 7) and propSlots and -9187201950435737472L) != -9187201950435737472L) {
                            val propCount = 8 - ((propGroup - propLast).inv() ushr 31)
                            for (propSlot in 0 until propCount) {
                              if ((propSlots and 0xffL) < 128L) {
                                val key = propKeys[(propGroup shl 3) + propSlot] as z_2<*>
                                val textKey = u_2.z
                                if (key == textKey) {
                                  val list = m_2.a(config, textKey)
                                  // A missing text list is reported as the string "null", because
                                  // toString is called on the null result.
                                  dlg.g(nodeId, (if (list != null) oa.u_2.v0(list) else null).toString())
                                }
                              }
                              propSlots = propSlots shr 8
                            }
                            if (propCount != 8) break
                          }
                          if (propGroup == propLast) break
                          propGroup++
                        }
                      }
                    } else {
                      if (propLast >= 0) {
                        var propGroup = 0
                        while (true) {
                          var propSlots = propMeta[propGroup]
                          if (((propSlots.inv() shl 7) and propSlots and -9187201950435737472L) != -9187201950435737472L) {
                            val propCount = 8 - ((propGroup - propLast).inv() ushr 31)
                            for (propSlot in 0 until propCount) {
                              if ((propSlots and 0xffL) < 128L) {
                                val key = propKeys[(propGroup shl 3) + propSlot] as z_2<*>
                                val textKey = u_2.z
                                if (key == textKey) {
                                  val oldList = m_2.a(oldNode.a, textKey)
                                  val oldText = if (oldList != null) oa.u_2.v0(oldList) else null
                                  val newList = m_2.a(config, textKey)
                                  val newText = if (newList != null) oa.u_2.v0(newList) else null
                                  // Only a changed text value is reported, so text that stays the
                                  // same sends nothing.
                                  if (oldText != newText) {
                                    dlg.g(nodeId, newText.toString())
                                  }
                                }
                              }
                              propSlots = propSlots shr 8
                            }
                            if (propCount != 8) break
                          }
                          if (propGroup == propLast) break
                          propGroup++
                        }
                      }
                    }
                  }
                  slots = slots shr 8
                }
                if (count != 8) break
              }
              if (group == curLast) break
              group++
            }
          }
          // Store the current nodes for the next run.
          prevIds.c()
          val snapshot = dlg.c()
          val snapKeys = snapshot.b
          val snapValues = snapshot.c
          val snapMeta = snapshot.a
          val snapLast = snapMeta.size - 2
          if (snapLast >= 0) {
            var group = 0
            while (true) {
              var slots = snapMeta[group]
              if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                val count = 8 - ((group - snapLast).inv() ushr 31)
                for (slot in 0 until count) {
                  if ((slots and 0xffL) < 128L) {
                    val index = (group shl 3) + slot
                    val id = snapKeys[index]
                    val entry = snapValues[index] as x1_2
                    // Each stored entry pairs the node with the current node map, and the next run
                    // diffs against it.
                    prevIds.h(id, w1_2(entry.a, dlg.c()))
                  }
                  slots = slots shr 8
                }
                if (count != 8) break
              }
              if (group == snapLast) break
              group++
            }
          }
          // The root snapshot is replaced only after the per-id snapshot is rebuilt, so the
          // earlier f call still compares against the old root.
          dlg.m = w1_2(ownerView.semanticsOwner.a(), dlg.c())
          // The flag is cleared last, after every event of this pass has been queued.
          dlg.n = false
        }
      }
      16 -> (receiver as Toolbar).n()
      else -> {
        val builder = receiver as e_2
        val bindingBuilder = builder.E()
        builder.J(bindingBuilder, 1028, f_2(bindingBuilder))
        builder.f.d()
      }
    }
  }
}
