/*
 * Supplies a value by kind. Kinds 0 to 2 return InMobi helper results, and kind 3 always throws
 * IllegalStateException to report that LocalSavedStateRegistryOwner is absent. Any other kind
 * builds a fresh l2.c_2, registers an initializer for x3.b_2.a_2, and returns what builder.b()
 * produces.
 */
package app.callbacks

import com.inmobi.media.He
import com.inmobi.media.o6_2
import com.inmobi.media.x5_2

/** No-argument supplier; [kind] selects which value is produced. */
class TaggedSupplier(@JvmField val kind: Int) : Aa.a_2 {
    override fun invoke(): Any? = when (kind) {
        0 -> He.b()
        1 -> o6_2.d()
        2 -> x5_2.a()
        3 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
        else -> {
            val builder = l2.c_2()
            val initializer = l4.a_2(2)
            // Each call creates a new builder and a new l4.a_2(2) initializer, so nothing is
            // shared between calls.
            builder.a(x3.b_2.a_2::class, initializer)
            builder.b()
        }
    }
}
