/*
 * Dispatches a one-argument callback on kind. Kinds 0 and 2 pass the target to Hc.g and I.u_2,
 * while kind 1 calls F0.c0_2.a_2.f with two zeros and returns C_2.a. Kind 3 tests a string key
 * against a captured bundle, and any other kind looks up an entry through v9.i_2.g and hands it to
 * the factory argument.
 */
package app.callbacks

import android.os.Bundle
import app.ui.dialog2.SheetHost
import com.google.android.gms.internal.ads.R5_2
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hc
import na.C_2

/** Single-argument callback; [kind] selects which target call is made. */
class TaggedHandler(@JvmField val target: Any?, @JvmField val kind: Int) : Aa.l_2 {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Hc.g(target as Hc, p1 as InMobiNative)
        1 -> {
            F0.c0_2.a_2.f(p1 as F0.c0_2.a_2, target as F0.c0_2, 0, 0)
            C_2.a
        }
        2 -> I.u_2(target as SheetHost, 2)
        3 -> {
            val key = p1 as String
            val bundle = (target as kotlin.jvm.internal.F_2).a
            // The result is true when no bundle is captured or the bundle lacks the key. For
            // example, a bundle holding only "a", checked with key "b", gives true.
            bundle == null || !(bundle as Bundle).containsKey(key)
        }
        else -> {
            val factory = p1 as u9.a_2.b_2
            val provider = v9.i_2.g
            val key = v9.b_2.a(provider, provider.a.getDefault())
            val entry = provider.b.invoke(key) as v9.h_2
            factory.a(target as R5_2, entry)
        }
    }
}
