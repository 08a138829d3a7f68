/*
 * Function object whose kind picks one of several one-argument callbacks over the captured first
 * and the argument p1. Kind 4 searches a destination hierarchy for the first transition block that
 * gives a result, and falls back to first called as a function.
 */
package app.callbacks

import android.opengl.GLSurfaceView
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hc
import com.inmobi.media.r5_2

class NavDestinationMapper(
    val first: Any?, val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Hc.b(
            first as Hc,
            p1 as InMobiNative
        )

        1 -> r5_2.a(
            first as r5_2, p1 as Throwable
        )

        // Ignores p1 and returns the captured surface view itself.
        2 -> first as GLSurfaceView
        3 -> {
            val value = p1 as X0.B_2
            val updated = X0.B_2.b(value, Ma.I_2.C(value.a.b))
            (first as W.i0_2).setValue(updated)
            Unit
        }

        4 -> {
            val scope = p1 as x.k_2
            val destination = (scope.a() as u3.g_2).b as v3.e_2.a_2
            u3.o_2.e
            // First non-null transition found along the destination hierarchy, else the fallback.
            var result: x.W_2? = null
            // Only elements of the destination type with a non-null k are tried, and the loop
            // stops at the first non-null result.
            for (element in u3.o_2.a_2.c(destination)) {
                if (element is v3.e_2.a_2) {
                    val block = element.k
                    if (block != null) {
                        result = block.invoke(scope) as x.W_2?
                    }
                }
                if (result != null) break
            }
            // A null first makes the result null instead of failing.
            result ?: (first as ((Any?) -> Any?)?)?.invoke(scope) as x.W_2?
        }

        else -> !(first as x3.h_2).l.containsKey((p1 as u3.o_2).b.d)
    }
}
