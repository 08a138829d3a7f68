/*
 * A one-argument callback whose kind selects how the argument is combined with the stored target.
 * Kinds 0 to 2 pass both to static helpers, kind 3 renders an element as text, and any other kind
 * tests a Bundle for a missing key.
 */
package app.callbacks

import android.os.Bundle
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ee
import com.inmobi.media.Hc
import com.inmobi.media.I2_2
import com.inmobi.media.La_2

public final class ArgFilterFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val enabled = p1 as Boolean
                return Ee.a(target as Ee?, enabled)
            }
            1 -> {
                val nativeAd = p1 as InMobiNative
                return Hc.c(target as Hc?, nativeAd)
            }
            2 -> {
                val item = p1 as I2_2
                return La_2.a(target as La_2?, item)
            }
            3 -> {
                // Compares by identity, so a collection that holds itself prints a placeholder
                // instead of recursing; a null element prints as "null".
                return if (p1 !== target) p1.toString() else "(this Collection)"
            }
            else -> {
                val str2 = p1 as String
                // Returns true when the key is absent, so it keeps only the keys the Bundle does
                // not hold yet.
                return !(target as Bundle).containsKey(str2)
            }
        }
    }
}
