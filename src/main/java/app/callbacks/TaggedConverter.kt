/*
 * Maps one argument to a result by kind. Kind 0 converts an AppSetIdInfo through B1_2, and kind 1
 * ignores its argument and returns C_2.a. Kind 2 registers five named Json element types on the
 * builder. Any other kind unwraps a Context by one level.
 */
package app.callbacks

import android.content.Context
import android.content.ContextWrapper
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.B1_2
import na.C_2

/** Single-argument callback; [kind] selects which conversion is made. */
class TaggedConverter(@JvmField val kind: Int) : Aa.l_2 {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> B1_2.a(p1 as AppSetIdInfo)
        1 -> C_2.a
        2 -> {
            val builder = p1 as Za.a_2
            // Each name is registered with its own supplier wrapped in cb.l_2, and the builder is
            // changed in place.
            Za.a_2.a(builder, "JsonPrimitive", cb.l_2(TaggedFactory(5)))
            Za.a_2.a(builder, "JsonNull", cb.l_2(SupplierDispatcher(3)))
            Za.a_2.a(builder, "JsonLiteral", cb.l_2(ServiceSupplier(5)))
            Za.a_2.a(builder, "JsonObject", cb.l_2(NullarySupplierC(6)))
            Za.a_2.a(builder, "JsonArray", cb.l_2(ConstantSupplier(6)))
            C_2.a
        }
        else -> {
            val context = p1 as Context
            // Only one level is unwrapped, and a Context that is not a ContextWrapper yields null.
            if (context is ContextWrapper) context.baseContext else null
        }
    }
}
