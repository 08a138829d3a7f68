/*
 * Dispatches on kind to one of two library helpers, casting the argument to each one's type; other
 * kinds return Unit.
 */
package app.callbacks

import com.inmobi.media.Se
import com.inmobi.media.Vg
import com.inmobi.media.Wg

class EntryMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Se.a((p1 as Map.Entry<*, *>))
        1 -> Vg.a((p1 as Wg))
        else -> Unit
    }
}
