/*
 * Supplies a value with no input, chosen by kind. Kinds 0 to 3 return InMobi helper results, kind
 * 4 returns a new random UUID string on every call, and any other kind returns the constant
 * cb.w_2.b.
 */
package app.callbacks

import com.inmobi.media.He
import com.inmobi.media.Lc
import com.inmobi.media.v9_2
import com.inmobi.media.yb
import java.util.UUID

/** No-argument supplier; [kind] selects which value is produced. */
class TaggedFactory(@JvmField val kind: Int) : Aa.a_2 {
    override fun invoke(): Any? = when (kind) {
        0 -> He.h()
        1 -> Lc.a()
        2 -> v9_2.b()
        3 -> yb.a()
        4 -> UUID.randomUUID().toString()
        else -> cb.w_2.b
    }
}
