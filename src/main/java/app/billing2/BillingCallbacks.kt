/*
 * Implements several callback interfaces on one class whose `type` field, fixed by the
 * constructor, decides the outcome wherever a method branches on it. Purchase updates go to `jh.b`
 * when `type` is 2 and to `PurchasesOrchestrator` otherwise. A JSON reader method parses a
 * filename and Base64 contents into an `F_2`. Other methods supply a FLAC extractor constructor
 * through reflection or a one-element extractor array. The companion holds stateless helpers for
 * hashing, `BillingResult` building and string concatenation, and they share no state with the
 * instances.
 */
package app.billing2

import B7.y_2
import J7.F_2
import android.util.Base64
import android.util.JsonReader
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ProxyAdapter
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.inmobi.media.ci
import com.inmobi.media.jh
import com.revenuecat.purchases.PurchasesOrchestrator
import java.lang.reflect.Constructor

class BillingCallbacks(@JvmField val type: Int) :
    B7.e_2<Any>, PurchasesUpdatedListener, K7.a_2.a_3<Any>, L2.j.a_2.a_3, L2.p_2, s2.l_2.a_2<z2.b_2>,
    s2.l_2.b_2<z2.b_2> {

    /**
     * Drops both arguments and fixes `type` at 19. The two secondary constructors differ only in
     * the type they set: 19 here, 17 in the three-argument form.
     */
    constructor(eventTime: z2.b_2.a_2?, error: Exception?) : this(19)

    constructor(eventTime: z2.b_2.a_2?, flag: Boolean, value: Int) : this(17)

    // Supplies the FLAC extractor only when its native library is available.
    override fun a(): Constructor<*>? =
        if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null)
        ) Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(L2.m_2::class.java)
            .getConstructor(Int::class.javaPrimitiveType) else null

    override fun b(listener: z2.b_2?, flags: p2.k_2?) {
        // Nothing to do once the listeners have been notified.
    }

    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
       // Any type other than 2, including 17 and 19 from the secondary constructors, routes the
       // update to `PurchasesOrchestrator`.
       when (type) {
            2 -> jh.b(result, list)
            else -> PurchasesOrchestrator.Companion.a(result,list)
        }

    }

    /**
     * Ignores `y` and returns whatever `ExecutorsRegistrar.a` currently supplies through `get()`.
     */
    override fun e(y: y_2): Any? = ExecutorsRegistrar.a.get()

    /**
     * Consumes exactly one JSON object from the reader's current position. The reader must be at
     * the start of an object, or `beginObject` throws.
     */
    override fun f(reader: JsonReader): Any {
        reader.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order. Unknown keys are skipped with `skipValue`, and a
            // repeated key overwrites the earlier value.
            when (reader.nextName()) {
                "filename" -> filename = reader.nextString()
                    ?: throw NullPointerException("Null filename")
                "contents" -> contents = Base64.decode(reader.nextString(), 2) ?: throw NullPointerException("Null contents")
                else -> reader.skipValue()
            }
        }
        // Closing the object leaves the reader just past it, so a caller reading an enclosing
        // array or object can carry on.
        reader.endObject()
        // Both properties are required. For example, an object holding only `filename` collects "
        // contents" and throws `IllegalStateException` instead of building an `F_2`.
        return if (filename == null || contents == null) {
            val sb = StringBuilder()
            if (filename == null) {
                sb.append(" filename")
            }
            if (contents == null) {
                sb.append(" contents")
            }
            throw IllegalStateException(ProxyAdapter.joinWithBuilder("Missing required properties:", sb))
        } else F_2(filename, contents)
    }

    /**
     * Builds a new one-element array on every call, so callers never share the array instance.
     */
    override fun g(): Array<L2.m_2> = arrayOf<L2.m_2>(r3.y_2())

    override fun invoke(listener: z2.b_2) {
        // The analytics events routed here need no handling.
    }

    companion object {
        @JvmStatic
        fun combineHash(seed: Int, value: Long, multiplier: Int): Int {
            // Int arithmetic wraps on overflow. `Long.hashCode` folds the high and low 32 bits, so
            // seed 1, value 5L and multiplier 31 give (5 + 1) * 31 = 186.
            return (value.hashCode() + seed) * multiplier
        }

        @JvmStatic
        fun billingResult(code: Int, message: String): BillingResult {
            // Sets only the response code and the debug message, so every other `BillingResult`
            // field keeps the builder's default.
            val builder = BillingResult.newBuilder()
            builder.setResponseCode(code)
            builder.setDebugMessage(message)
            return builder.build()
        }

        @JvmStatic
        fun concatWithChar(c: Char, first: String, second: String?): String {
            // The character goes last, so ('!', "a", "b") gives "ab!". A null `second` appends the
            // text "null".
            return StringBuilder(first).append(second).append(c).toString()
        }

        @JvmStatic
        fun concatInt(value: Int, prefix: String): String {
            // Prefix first, then the number in decimal: (7, "id=") gives "id=7".
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
            // Returns the whole builder contents, including anything the caller appended earlier.
            builder.append(view.exceptionLabel())
            return builder.toString()
        }

        @JvmStatic
        fun appendInterned(builder: StringBuilder, first: String, second: String?): String {
            // Interning affects only string identity, so the appended text equals `first`. A null
            // `second` appends "null".
            builder.append(first.intern())
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun builderOf(text: String?): StringBuilder {
            return StringBuilder().append(text)
        }

        @JvmStatic
        fun checkedBuilder(value: String?, expression: String?, prefix: String, item: ci?, suffix: String?): StringBuilder {
            // The check on `value` and `expression` runs before the builder is created, so if it
            // throws, nothing is built.
            kotlin.jvm.internal.l_2.d(value, expression)
            // `item` is appended through its string form, and a null `item` or `suffix` becomes
            // the text "null".
            return StringBuilder(prefix).append(item).append(suffix)
        }

        @JvmStatic
        fun applyEach(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            // Each of the five values goes to `s2.z_2.z` separately, in argument order.
            s2.z_2.z(first)
            s2.z_2.z(second)
            s2.z_2.z(third)
            s2.z_2.z(fourth)
            s2.z_2.z(fifth)
        }
    }
}
