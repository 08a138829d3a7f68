/*
 * Bundles more callback implementations under a `type` field. `e` returns the
 * `ExecutorsRegistrar.b` value for type 0 and `TransportRegistrar.c(y)` otherwise, and the
 * secondary constructors fix the type at 17 or 18. A JSON method reads `name`, `importance` and
 * `frames` into a `Q_2`, reporting missing properties the same way as the other parsers. `g`
 * assembles a single `r3.E_2` from newly built helper objects on each call. The SKU details
 * listener walks the returned list only on response code 0, `i` returns its input unchanged, and
 * the companion offers stateless numeric and string helpers.
 */
package app.billing2

import B7.y_2
import J7.Q_2
import R.W_2
import R.x_2
import android.util.JsonReader
import app.callbacks.ProxyAdapter
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import java.util.Date

class StackFrameCallbacks(@JvmField val type: Int) :
    B7.e_2<Any>, K7.a_2.a_3<Any>, Q3.k_2.e_2, R.u_2, SkuDetailsResponseListener, q0.i_2, L2.p_2,
    s2.l_2.a_2<z2.b_2> {

    constructor(eventTime: z2.b_2.a_2?, value: Long) : this(17)

    constructor(eventTime: z2.b_2.a_2?, error: Exception?) : this(18)

    override fun h(target: Q3.k_2.d_2, owner: Q3.k_2) {
        target.e(owner)
    }

    override fun d(w: W_2): R.t_2 =
        x_2.a(w, R.u_2.a_2.b.a)

    override fun e(y: y_2): Any? = when (type) {
        0 -> ExecutorsRegistrar.b.get()
        else -> TransportRegistrar.c(y)
    }

    /**
     * `frames` is read through `K7.a_2.d` with a new `D2.s_2(2)`. `importance` is a primitive int
     * defaulting to 0, so its presence is tracked by bit 1 of `setFlags`.
     */
    override fun f(reader: JsonReader): Any {
        reader.beginObject()
        var name: String? = null
        var importance: Int = 0
        var frames: List<*>? = null
        var setFlags = 0
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" ->  {
                    name = reader.nextString() ?: throw NullPointerException("Null name")
                }

                "importance" -> {
                    importance = reader.nextInt()
                    setFlags = setFlags or 1
                }

                "frames" -> {
                    frames = K7.a_2.d(reader, D2.s_2(2))
                            ?: throw NullPointerException("Null frames")
                }

                else -> {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        fun missingProperties(): Nothing {
            val sb: StringBuilder = StringBuilder()
            if (name == null) {
                sb.append(" name")
            }
            if ((setFlags and 1) == 0) {
                sb.append(" importance")
            }
            if (frames == null) {
                sb.append(" frames")
            }
            throw IllegalStateException(ProxyAdapter.joinWithBuilder("Missing required properties:", sb))
        }

        // With only one numeric key, success needs `setFlags` == 1 plus non-null `name` and
        // `frames`. An object with just `name` fails with " importance frames".
        return if (setFlags != 1 || name == null || frames == null) {
            missingProperties()
        } else {
            // Inside `with`, `this` is the `frames` list, which becomes the third argument.
            with(frames) {
                Q_2(
                    name,
                    importance,
                    this
                )
            }
        }
    }

    override fun g(): Array<L2.m_2> {
        // Every call builds new helper objects, so extractors returned by separate calls share
        // none of them.
        val parserFactory = i3.m_2.a_2.a
        val adjuster = s2.x_2(0L)
        // Touching this field initializes its class.
        val listDefault = l7.w_2.b
        val emptyList = l7.P_2.e
        val readerFactory = r3.g_2(emptyList)
        return arrayOf<L2.m_2>(r3.E_2(1, parserFactory, adjuster, readerFactory))
    }

    /**
     * Identity mapping: 0.5 stays 0.5, unlike the curve in `MiscCallbacks.i`.
     */
    override fun i(value: Double): Double = value

    override fun invoke(listener: z2.b_2) {
        // The analytics events routed here need no handling.
    }

    override fun onSkuDetailsResponse(result: BillingResult, list: MutableList<SkuDetails>?) {
        // Non-zero response codes skip the loop. On code 0 the list must be non-null, or `!!`
        // throws `NullPointerException`.
        if (result.responseCode == 0) {
            list!!.forEach {
                // The SKU match ignores case.
                if (it.sku.equals("primerulerspecoffer2", true)) {
                    it.introductoryPrice.replace(',', '.')
                    it.originalPrice.replace(',', '.')
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun isCodeFourOrFive(code: Int): Boolean {
            // Codes 1, 2 and 3 give false, 4 and 5 give true, and any other code, such as 0 or 6,
            // throws `NullPointerException`.
            if (code != 1 && code != 2 && code != 3) {
                if (code != 4) {
                    if (code != 5) {
                        throw NullPointerException()
                    }
                    return true
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun digitCountPlus(value: Int, extra: Int): Int {
            // Counts the characters of the decimal form, sign included: (-42, 1) gives 3 + 1 = 4.
            return value.toString().length + extra
        }

        @JvmStatic
        fun now(): Long {
            // Returns milliseconds since the Unix epoch, read from the system clock.
            return Date().time
        }

        @JvmStatic
        fun concatToBuilder(first: String, second: String?, third: String?): StringBuilder {
            // Null `second` or `third` arguments become the text "null" in the builder.
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun singleEntryMap(key: String?, value: String?): HashMap<String?, String?> {
            // Creates a new mutable map on each call; `HashMap` accepts a null key and a null
            // value.
            val map = HashMap<String?, String?>()
            map[key] = value
            return map
        }

        @JvmStatic
        fun throwNullIfZero(value: Int) {
            // Only zero throws. Before throwing, the exception is passed to `l_2.g` together with
            // that class's name.
            if (value == 0) {
                val e = NullPointerException()
                kotlin.jvm.internal.l_2.g(e, kotlin.jvm.internal.l_2::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String?, second: String?, third: String?) {
            // Appends in argument order, and null arguments add the text "null". Nothing is
            // returned, so the caller reads the builder itself.
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }
    }
}
