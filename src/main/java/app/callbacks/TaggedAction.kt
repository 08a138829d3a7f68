/*
 * Dispatches a one-argument callback on kind. Kinds 0 to 2 pass the target and argument to InMobi
 * helpers and return their result. Kind 3 dismisses an ImmersiveDialog, kind 4 flips a boolean
 * state holder, and any other kind appends the argument to a string list. The last three return
 * C_2.a.
 */
package app.callbacks

import app.ui.dialog.ImmersiveDialog
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hc
import com.inmobi.media.W_2
import com.inmobi.media.ff
import com.inmobi.media.h1_2
import com.inmobi.media.l1_2
import java.util.ArrayList
import na.C_2

/** Single-argument callback; [kind] selects which target call is made. */
class TaggedAction(@JvmField val target: Any?, @JvmField val kind: Int) : Aa.l_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Hc.d(target as Hc, p1 as InMobiNative)
        1 -> ff.a(target as ff, p1 as Throwable)
        2 -> h1_2.a(target as l1_2, p1 as W_2)
        3 -> {
            (target as ImmersiveDialog).dismiss()
            C_2.a
        }
        4 -> {
            val d = target as W.i0_2<Boolean>
            // The argument is ignored; each call toggles the value, so false becomes true and a
            // second call restores false.
            d.value = !d.value
            C_2.a
        }
        else -> {
            (target as ArrayList<String>).add(p1 as String)
            C_2.a
        }
    }
}
