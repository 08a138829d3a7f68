/*
 * A one-argument mapper that combines the argument with the stored target according to the kind.
 * Kinds 0 to 2 call static helpers, kind 3 labels a sample, kind 4 places layout items one below
 * another, and kinds 5 and 6 return or configure objects. Kind 7 formats a map entry, and the
 * default tests a Bundle for a missing key.
 */
package app.callbacks

import android.content.Context
import android.os.Bundle
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ee
import com.inmobi.media.Hc
import com.inmobi.media.hb_2
import com.inmobi.media.ib_2

public final class SwitchMapper(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val enabled = p1 as Boolean
                return Ee.b(target as Ee?, enabled)
            }
            1 -> {
                val nativeAd = p1 as InMobiNative
                return Hc.f(target as Hc?, nativeAd)
            }
            2 -> {
                val item = p1 as com.inmobi.media.W_2
                return hb_2.a(target as ib_2?, item)
            }
            3 -> {
                val index = p1 as Int
                val samples = target as bb.W_2
                // Joins the label at the index with the value derived from the same index, as
                // "label: value"; an index out of range throws.
                return samples.e[index] + ": " + samples.g(index).h()
            }
            4 -> {
                val placeableScope = p1 as F0.c0_2.a_2
                var yScratch = 0
                val itr = (target as ArrayList<*>).iterator()
                // Stack the items vertically, each below the previous one.
                while (itr.hasNext()) {
                    val next = itr.next() as F0.c0_2
                    // Each item is placed at x 0 and at a y equal to the sum of b over the items
                    // before it; for b values 30, 20 and 10, the items land at y 0, 30 and 50.
                    F0.c0_2.a_2.f(placeableScope, next, 0, yScratch)
                    yScratch += next.b
                }
                return Unit
            }
            5 -> {
                // The argument is only type-checked, and the target is returned unchanged.
                p1 as Context
                return target as m9.f_2
            }
            6 -> {
                val receiver = p1 as P0.A_2
                val str1 = target as String
                P0.x_2.d(receiver, str1)
                P0.x_2.e(receiver, 5)
                return Unit
            }
            7 -> {
                p1 as Map.Entry<*, *>
                val key = p1.key
                // Identity checks print "(this Map)" in place of a key or value that is the map
                // itself, which avoids recursion; other entries print as key=value.
                val sb = StringBuilder().append(if (key !== target) key.toString() else "(this Map)").append('=')
                val value = p1.value
                return sb.append(if (value !== target) value.toString() else "(this Map)").toString()
            }
            else -> {
                val str2 = p1 as String
                // Uses the same missing-key test as the default kind of ArgFilterFunction.
                return !(target as Bundle).containsKey(str2)
            }
        }
    }
}
