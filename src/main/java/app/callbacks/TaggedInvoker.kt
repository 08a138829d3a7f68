/*
 * Dispatches a one-argument callback on kind. Kinds 0 to 3 pass the target and argument to InMobi
 * helpers and return their result. Kind 4 stores the argument in a state holder and returns C_2.a.
 * Any other kind returns true when the string is absent from the collection that target's c()
 * returns.
 */
package app.callbacks

import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hc
import com.inmobi.media.I2_2
import com.inmobi.media.Wg
import com.inmobi.media.ci
import com.inmobi.media.jh
import com.inmobi.media.xc
import na.C_2

/** Single-argument callback; [kind] selects which target call is made. */
class TaggedInvoker(@JvmField val target: Any?, @JvmField val kind: Int) : Aa.l_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Hc.e(target as Hc, p1 as InMobiNative)
        1 -> ci.a(target as ci, p1 as Boolean)
        2 -> jh.a(target as jh, p1 as Wg)
        3 -> xc.a(target as IntArray, p1 as I2_2)
        4 -> {
            val value = p1 as X0.B_2
            (target as W.i0_2<X0.B_2>).value = value
            C_2.a
        }
        else -> !(target as u3.n_2).c().contains(p1 as String)
    }
}
