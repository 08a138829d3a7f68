/*
 * A zero-argument callback in the same style as ActionSupplier: the kind fixed at construction
 * picks what is done with the stored target. Kinds 0 to 4 return the results of static helpers,
 * and kinds 5 and 6 act only for their side effects. Kind 7 reads from a back stack entry's saved
 * state after checking the entry's lifecycle, kind 8 converts a link's stored string, and the
 * default builds a new link object from a target string.
 */
package app.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.T_2
import com.inmobi.media.Ed
import com.inmobi.media.Ll
import com.inmobi.media.ci
import com.inmobi.media.gj
import com.inmobi.media.ue

public final class SwitchSupplier(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        val subject = this.target
        when (this.kind) {
            0 -> {
                return Ed.a(subject as Ed?)
            }
            1 -> {
                return Ll.m(subject as Ll?)
            }
            2 -> {
                return ci.c(subject as ci?)
            }
            3 -> {
                return gj.q(subject as gj?)
            }
            4 -> {
                return ue.a(subject as ue?)
            }
            5 -> {
                val controller: u3.j = subject as u3.t_2
                controller.b()
                u3.j.a(controller, "ar_preview")
                return Unit
            }
            6 -> {
                val state = subject as W.i0_2
                val flag = true
                // Sets the state holder's value to true, the opposite of kind 7 in ActionSupplier.
                state.value = flag
                return Unit
            }
            7 -> {
                val entryImpl = (subject as u3.g_2).h
                // The entry must already be added (i set) and must not be destroyed; if h is null,
                // the non-null assertion throws NullPointerException before either check runs.
                if (!entryImpl!!.i) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (entryImpl.j_2.d == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                val value = entryImpl.m.value as T_2.c_2
                return (T_2.b_2.a(entryImpl.a, value, 4).a(x3.b_2.a_2::class) as x3.b_2.a_2).b
            }
            8 -> {
                val link = subject as u3.n_2
                // The stored value must be a String or null; null returns null without calling the
                // converter.
                val str = link.j_2.value as String?
                return if (str != null) Ja.l_2(str, 0) else null
            }
            else -> {
                val str = subject as String
                // Each call creates a new object from the target string.
                return u3.n_2(str)
            }
        }
    }
}
