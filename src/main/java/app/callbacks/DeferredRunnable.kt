package app.callbacks

import X0.D_2
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.z_2
import com.alreno.lanberix.R
import com.alreno.lanberix.data.model.static_tools.Dimensions
import com.alreno.lanberix.presentation.static_tools.photo_ruler.ExitCancelListener
import com.alreno.lanberix.presentation.static_tools.photo_ruler.ExitConfirmListener
import com.alreno.lanberix.presentation.static_tools.photo_ruler.ExitDialogDismissListener
import com.alreno.lanberix.presentation.static_tools.photo_ruler.ExitDialogHost
import com.alreno.lanberix.presentation.static_tools.photo_ruler.ExitDialogShowListener
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer
import com.inmobi.media.Sn
import com.inmobi.media.W1_2
import com.inmobi.media.a2_2
import com.inmobi.media.va_2
import com.ironsource.Cb
import com.revenuecat.purchases.google.BillingWrapper
import com.unity3d.ironsourceads.banner.BannerAdLoader
import com.unity3d.services.ads.operation.show.ShowOperationState
import h1.`a_2$p`

/**
 * Runnable whose action is chosen by kind; first holds the target cast per kind.
 */
class DeferredRunnable(
    val first: Any?, val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> Sn.c((first as Sn))
            1 -> W1_2.a(first as W1_2)
            2 -> a2_2.a(first as a2_2)
            3 -> va_2.a(first as va_2)
            4 -> BannerAdLoader.b(first as Cb)
            5 -> {
                val service = first as D_2
                // Clears the pending reference first so a new request can be scheduled while this
                // one runs.
                service.n = null
                val view = service.a
                val focused = view.isFocused
                val commands = service.m
                // If another text editor holds focus, queued commands are discarded without
                // touching the keyboard.
                if (!focused) {
                    val findFocus = view.rootView.findFocus()
                    if (findFocus != null && findFocus.onCheckIsTextEditor()) {
                        commands.m()
                        return
                    }
                }
                var restartInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val queued = commands.a
                val length = commands.c
                // Commands are folded in order into one final state: ordinal 0 sets restart and
                // show, ordinal 1 forces both false, and show or hide (2, 3) only count while
                // restart was not set to false.
                for (i in 0 until length) {
                    val command = queued[i] as D_2.a_2
                    val ordinal = command.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if ((ordinal == 2 || ordinal == 3) && restartInput != false) {
                                showKeyboard = command == D_2.a_2.ShowKeyboard
                            }
                        } else {
                            restartInput = false
                            showKeyboard = false
                        }
                    } else {
                        restartInput = true
                        showKeyboard = true
                    }
                }
                // The queue is cleared before acting so the commands are applied once.
                commands.m()
                val inputMethod = service.b_4
                // A restart requested by ordinal 0 runs before showing the keyboard; one requested
                // by ordinal 1 runs after hiding it.
                if (restartInput == true) {
                    ((inputMethod.b as Lazy<*>).value as InputMethodManager).restartInput(inputMethod.a)
                }
                if (showKeyboard != null) {
                    if (showKeyboard) inputMethod.c.a.b()
                    else inputMethod.c.a.a()
                }
                if (restartInput == false) {
                    ((inputMethod.b as Lazy<*>).value as InputMethodManager).restartInput(inputMethod.a)
                }
            }

            6 -> {
                val owner = first as z_2
                val pauseCount = owner.b
                val registry = owner.f
                // ON_PAUSE is sent only when the pause count is zero, and ON_STOP follows only
                // when the start count is also zero and the pause was recorded.
                if (pauseCount == 0) {
                    owner.c = true
                    registry.f(
                        androidx.lifecycle.j.a_2.ON_PAUSE
                    )
                }
                if (owner.a == 0 && owner.c) {
                    registry.f(
                        androidx.lifecycle.j.a_2.ON_STOP
                    )
                    owner.d = true
                }
            }

            7 -> {
                val activity = first as ComponentActivity
                // Only the two exceptions with exactly these messages are swallowed, since back
                // handling after state save or host teardown cannot proceed; any other exception
                // is rethrown.
                try {
                    ComponentActivity.`access$onBackPressed$s1027565324`(activity)
                } catch (e: IllegalStateException) {
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }

            8 -> (first as PhotoViewer).update()
            9 -> {
                val host = first as ExitDialogHost
                val builder = androidx.appcompat.app.c_2.a_2(
                    m.b_2(
                        PhotoViewer.current, R.style.AlertDialogLight
                    )
                )
                val params = builder.a
                params.g = params.a.getText(
                    R.string.photo_ruler_exit_dialog_text
                )
                builder.c(
                    Dimensions.This.context.getString(
                        R.string.exit
                    ), ExitConfirmListener(host)
                )
                builder.b(
                    Dimensions.This.context.getString(
                        R.string.cancel
                    ), ExitCancelListener()
                )
                val dialog = builder.a()
                // window!! assumes the dialog has a window once created; the transparent
                // background lets the themed layout show its own shape.
                dialog.window!!.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
                dialog.setOnShowListener(
                    ExitDialogShowListener()
                )
                dialog.setOnDismissListener(
                    ExitDialogDismissListener()
                )
                dialog.show()
            }

            10 -> BillingWrapper.b(first as BillingWrapper)
            11 -> ShowOperationState.a(first as ShowOperationState)
            else -> (first as `a_2$p`).invoke()
        }
    }
}
