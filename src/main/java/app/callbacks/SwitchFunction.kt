/*
 * A one-argument mapper whose kind selects a conversion. Kind 0 passes an Int to a helper, kind 1
 * checks a string against File.separator, kind 2 and the default read a destination's parent, and
 * kind 3 looks up an entry by its name.
 */
package app.callbacks

import com.inmobi.media.d6_2
import java.io.File

public final class SwitchFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val number = p1 as Int
                return d6_2.a(number)
            }
            1 -> {
                val str = p1 as String
                val currentSeparator = File.separator
                val matches = Ja.r_2.r0(str, currentSeparator, false)
                // If the check against the platform separator fails, the string is returned
                // unchanged.
                return if (matches) Ja.v_2.H0(str, currentSeparator) else str
            }
            2 -> {
                val destination = p1 as u3.o_2
                return destination.c
            }
            3 -> {
                val str2 = p1 as String
                // Scans the entries in iteration order; the first entry whose a equals the string
                // is returned, and null means nothing matched.
                val iterator = v9.h_2.d.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next() as v9.h_2
                    if (next.a.equals(str2)) {
                        return next
                    }
                }
                return null
            }
            else -> {
                val destination = p1 as u3.o_2
                val parent: u3.q_2? = destination.c
                // Returns the parent only when its f.c equals the destination's b.d; a missing
                // parent or any mismatch gives null.
                return if (parent == null || parent.f.c != destination.b.d) null else parent
            }
        }
    }
}
