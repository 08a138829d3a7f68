/*
 * Groups unrelated callback implementations behind one class whose `type` field decides, in `e`,
 * which Firebase registrar or executor result is returned. The three-argument secondary
 * constructor that takes a type passes it through, while the others fix it at 17 or 15. Other
 * methods apply an sRGB transfer curve, update a `DrawerLayout` from window insets, forward
 * activity results to `FullScreenWebViewDisplay`, and parse a JSON object with `baseAddress`,
 * `size`, `name` and an optional `uuid` into an `N_2`. The companion helpers hash, lowercase,
 * store packed colours and add to sets without touching instance state.
 */
package app.billing2

import B7.y_2
import J7.N_2
import J7.f0_2
import R.W_2
import R.x_2
import android.graphics.Color
import android.util.Base64
import android.util.JsonReader
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.callbacks.ProxyAdapter
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.ironsource.D5_2
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay
import java.util.Locale

class MiscCallbacks(@JvmField val type: Int) :
    B7.e_2<Any>, K7.a_2.a_3<Any>, Q3.k_2.e_2, R.u_2, F1.s_2, f.b_2<f.a_2>, q0.i_2,
    L2.p_2, s2.l_2.a_2<z2.b_2> {

    constructor(eventTime: z2.b_2.a_2?, first: Int, second: Int) : this(17)

    constructor(eventTime: z2.b_2.a_2?, value: Any?, type: Int) : this(type)

    constructor(eventTime: z2.b_2.a_2?, flag: Boolean) : this(15)

    // Applies the sRGB transfer curve, keeping the sign of the input.
    override fun i(linear: Double): Double {
        // Working on the magnitude and restoring the sign at the end makes the curve
        // odd-symmetric, so -0.5 maps to the negative of what 0.5 maps to.
        var magnitude = if (linear < 0.0) -linear else linear
        val divisor: Double
        // Above the threshold the power branch applies: 0.5 gives (0.7492 - 0.0521) / 0.9479 ≈
        // 0.7354. Below it the input is only scaled, so 0.001 gives about 0.0129.
        if (magnitude >= 0.0031308049535603718) {
            magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095
            divisor = 0.9478672985781991
        } else {
            divisor = 0.07739938080495357
        }
        return Math.copySign(magnitude / divisor, linear)
    }

    override fun a0(view: View, insets: F1.c0_2): F1.c0_2 {
        // Touching this field initializes its class.
        val attrs = DrawerLayout.F
        // The cast throws `ClassCastException` if the listener is attached to any view other than
        // a `DrawerLayout`.
        val layout = view as DrawerLayout
        val impl = insets.a
        // Background drawing is turned on only when `impl.l().b` is positive.
        val drawBackground = impl.l().b > 0
        layout.z = insets
        layout.A = drawBackground
        // Drawing is suppressed only when there is neither an inset background to draw nor a
        // background drawable; either one keeps `onDraw` running.
        layout.setWillNotDraw(!drawBackground && layout.background == null)
        // Requests a new layout so children are measured against the newly stored insets.
        layout.requestLayout()
        return impl.c()
    }

    override fun h(target: Q3.k_2.d_2, owner: Q3.k_2) {
        target.f(owner)
    }

    override fun d(w: W_2): R.t_2 =
        x_2.a(w, R.u_2.a_2.a.a)

    override fun e(y: y_2): Any? {
        // Type 0 returns `MainExecutor.INSTANCE` and ignores `y`. Type 4 and every other value
        // hand `y` to the matching registrar.
        return when (type) {
            0 -> {
                // Touching this field initializes its class.
                val executors = ExecutorsRegistrar.a
                MainExecutor.INSTANCE
            }
            4 -> TransportRegistrar.b(y)
            else -> FirebaseSessionsRegistrar.f(y)
        }
    }

    override fun f(reader: JsonReader): Any {
        reader.beginObject()
        // `baseAddress` and `size` are primitives that default to 0, so their absence can't be
        // seen from the value. It is tracked in `setFlags` instead: bit 1 for `baseAddress`, bit 2
        // for `size`.
        var baseAddress: Long = 0
        var size: Long = 0
        var name: String? = null
        var uuid: String? = null
        var setFlags = 0
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "baseAddress" -> {
                    baseAddress = reader.nextLong()
                    setFlags = setFlags or 1
                }

                "size" -> {
                    size = reader.nextLong()
                    setFlags = setFlags or 2
                }

                "name" -> {
                    name = reader.nextString() ?: throw NullPointerException("Null name")
                }

                "uuid" -> {
                    // `uuid` is optional: when the key is missing it stays null and is not
                    // reported. When present, its Base64 text is decoded and turned into a
                    // `String` with charset `f0_2.a`.
                    val bytes: ByteArray = Base64.decode(reader.nextString(), 2)
                    uuid = String(bytes, f0_2.a)
                }

                else -> {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Lists every missing required property, not only the first, before throwing.
        fun missingProperties(): Nothing {
            val sb: StringBuilder = StringBuilder()
            if ((setFlags and 1) == 0) {
                sb.append(" baseAddress")
            }
            if ((setFlags and 2) == 0) {
                sb.append(" size")
            }
            if (name == null) {
                sb.append(" name")
            }
            throw IllegalStateException(ProxyAdapter.joinWithBuilder("Missing required properties:", sb))
        }

        // `setFlags` must equal 3, meaning both numeric keys were seen. For example,
        // {"baseAddress":4096,"name":"x"} leaves `setFlags` at 1 and fails with " size".
        return if (setFlags != 3 || name == null) {
            missingProperties()
        } else N_2(
                baseAddress,
                size,
                name,
                uuid
            )
    }

    /**
     * As in the other callback classes, a new one-element array is built on each call.
     */
    override fun g(): Array<L2.m_2> = arrayOf<L2.m_2>(s3.a_2())

    override fun invoke(listener: z2.b_2) {
        // The analytics events routed here need no handling.
    }

    override fun onActivityResult(result: f.a_2?) {
        FullScreenWebViewDisplay.i(result)
    }

    companion object {
        @JvmStatic
        fun combineHash(seed: Int, multiplier: Int, flag: Boolean): Int {
            // `Boolean.hashCode` is 1231 for true and 1237 for false, so seed 0, multiplier 31 and
            // flag true give 38161.
            return (flag.hashCode() + seed) * multiplier
        }

        @JvmStatic
        fun lowercaseChecked(locale: Locale?, localeExpression: String?, text: String, targetLocale: Locale, resultExpression: String?): String {
            // Lowercasing uses `targetLocale`; `locale` is only checked here, alongside its
            // expression label.
            kotlin.jvm.internal.l_2.d(locale, localeExpression)
            // The result depends on the locale: with a Turkish `targetLocale`, "I" lowers to
            // dotless "ı" rather than "i".
            val lowered = text.lowercase(targetLocale)
            kotlin.jvm.internal.l_2.d(lowered, resultExpression)
            return lowered
        }

        @JvmStatic
        fun applyEach(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            // Each of the five values goes to `F1.h0_2.j` separately, in argument order.
            F1.h0_2.j(first)
            F1.h0_2.j(second)
            F1.h0_2.j(third)
            F1.h0_2.j(fourth)
            F1.h0_2.j(fifth)
        }

        @JvmStatic
        fun putRgb(red: Int, green: Int, blue: Int, map: HashMap<*, *>, key: String?) {
            // `Color.rgb` sets alpha to 255, so (255, 0, 0) stores 0xFFFF0000, which is -65536 as
            // a signed Int. The cast is unchecked, so the map's real types are not verified here,
            // and an existing key is overwritten.
            @Suppress("UNCHECKED_CAST")
            (map as HashMap<String?, Int>)[key] = Color.rgb(red, green, blue)
        }

        @JvmStatic
        fun addTo(item: D5_2, set: MutableSet<*>) {
            // Adds the result of `item.b()`, not `item` itself; the set's own `add` decides what
            // happens with a duplicate.
            @Suppress("UNCHECKED_CAST")
            (set as MutableSet<Any?>).add(item.b())
        }
    }
}
