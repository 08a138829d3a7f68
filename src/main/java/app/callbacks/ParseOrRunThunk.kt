/*
 * Zero-argument thunk that, depending on kind, either passes three captured values to Fl.a or
 * calls first with second and third and returns Unit.
 */
package app.callbacks

import com.inmobi.media.Fl
import kotlin.jvm.internal.A_2
import org.xmlpull.v1.XmlPullParser

class ParseOrRunThunk(
    val first: Any?, val second: Any?, val third: Any?, val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Fl.a(
            first as XmlPullParser, second as Fl, third as A_2
        )

        else -> {
            (first as (Any?, Any?) -> Any?).invoke(second as () -> Any?, third as () -> Any?)
            Unit
        }
    }
}
