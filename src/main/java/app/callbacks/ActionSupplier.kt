/*
 * A zero-argument callback whose behavior is chosen by the kind code fixed at construction and
 * applied to the stored target on each call. Kinds 0 to 6 pass the target to a static helper of
 * the matching class and return that helper's result. Kinds 7 and 8 act only for their side
 * effects and return Unit. Any other kind recolors the system bars of the Activity that hosts the
 * target view.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import app.archive.defaultPadding
import com.inmobi.media.Lc
import com.inmobi.media.Ll
import com.inmobi.media.Wm
import com.inmobi.media.gj
import com.inmobi.media.ue

public final class ActionSupplier(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        val subject = this.target
        // Each branch casts the target to the type it expects, so a kind paired with a target of
        // another type throws ClassCastException when invoked.
        when (kind) {
            0 -> {
                return Lc.c(subject as Lc?)
            }
            1 -> {
                return Ll.n(subject as Ll?)
            }
            2 -> {
                return Wm.a(subject as Wm?)
            }
            3 -> {
                return gj.s(subject as gj?)
            }
            4 -> {
                return com.inmobi.media.l1_2.e(subject as com.inmobi.media.l1_2?)
            }
            5 -> {
                return com.inmobi.media.q_2.a(subject as Context?)
            }
            6 -> {
                return ue.d(subject as ue?)
            }
            7 -> {
                val padding = defaultPadding
                val state = subject as W.i0_2
                val b = false
                // Sets the state holder's value to false; kind 6 of SwitchSupplier sets the same
                // holder type to true.
                state.value = b
                return Unit
            }
            8 -> {
                (subject as Function0<*>).invoke()
                return Unit
            }
            else -> {
                // The view's context must itself be an Activity, otherwise this cast throws
                // ClassCastException.
                val window: Window = ((subject as View).getContext() as Activity).getWindow()
                val color = p0.s_2.g
                // The status bar and navigation bar both get the same converted color, so they
                // always match.
                window.setStatusBarColor(F1.h0_2.a0(color))
                window.setNavigationBarColor(F1.h0_2.a0(color))
                return Unit
            }
        }
    }
}
