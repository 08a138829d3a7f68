/*
 * Implements many unrelated callback and factory interfaces in one class, each with its own small
 * behavior: billing results, a JSON reader, executor lookup, extractor construction, and other
 * conversions. The only instance state is variant, which is fixed when the object is built. None
 * of the interface methods read variant or depend on earlier calls, so they can be called in any
 * order. The companion holds static helpers for building null-parameter exceptions, joining
 * strings, logging, reading a binder from a parcel and putting a timestamp into a bundle.
 */
package app.integration

import B7.e_2
import B7.y_2

import J7.X_2

import L2.m_2

import R.W_2

import X0.K_2

import android.os.Bundle
import android.os.Parcel
import android.util.JsonReader

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.inmobi.media.jh
import com.ironsource.sdk.utils.Logger

import java.io.IOException
import java.lang.reflect.Constructor
import java.util.concurrent.ScheduledExecutorService

import kotlin.jvm.internal.Intrinsics

class MultiListener(val variant: Int) :
    Z7.a_2.a_3,
    e_2,
    PurchasesUpdatedListener,
    K7.a_2.a_3,
    L2.j.a_2.a_3,
    R.u_2,
    SkuDetailsResponseListener,
    K_2,
    L2.p_2,
    k7.e_2,
    s2.l_2.a_2 {

    /**
     * These secondary constructors ignore every argument they receive and set variant to 21, 22 or
     * 20 depending on which one is called.
     */
    constructor(code: Int, time: Long, listener: z2.b_2.a_2) : this(21)
    constructor(listener: z2.b_2.a_2, name: String, start: Long, end: Long) : this(22)
    constructor(listener: z2.b_2.a_2, source: p2.r_2) : this(20)

    companion object {
        @JvmStatic
        fun checkParameterNotNull(value: Int, paramName: String) {
            // Only a value of 0 triggers the exception. The message names the first stack frame
            // found after the run of Intrinsics frames, together with paramName.
            if (value == 0) {
                val stackTrace = Thread.currentThread().stackTrace
                val intrinsicsName = Intrinsics::class.java.name
                var index = 0
                // Skip up to the first Intrinsics frame, then past all of them to reach the caller
                while (stackTrace[index].className != intrinsicsName) index++
                while (stackTrace[index].className == intrinsicsName) index++
                val caller = stackTrace[index]
                val message = "Parameter specified as non-null is null: method " + caller.className + "." +
                    caller.methodName + ", parameter " + paramName
                val exception = NullPointerException(message)
                Intrinsics.sanitizeStackTrace(exception, Intrinsics::class.java.name)
                throw exception
            }
        }
        @JvmStatic
        fun appendIntWithPrefix(number: Int, prefix: String, sb: StringBuilder): String {
            sb.append(prefix).append(number)
            return sb.toString()
        }
        @JvmStatic
        fun concatLong(n: Long, prefix: String): String = StringBuilder(prefix).append(n).toString()
        @JvmStatic
        fun concat3(a: String, b: String, c: String): String = a + b + c
        @JvmStatic
        fun appendAll3(sb: StringBuilder, a: String, b: String, c: String): String {
            sb.append(a).append(b).append(c); return sb.toString()
        }
        @JvmStatic
        fun logInfo(s1: String, s2: String, s3: String, tag: String) {
            val msg = s1 + s2 + s3
            Logger.i(tag, msg)
        }
        @JvmStatic
        fun codeFromIndex(value: Int): Int = when (value) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }
        @JvmStatic
        fun readBinderWrapper(parcel: Parcel): IObjectWrapper {
            val binder = parcel.readStrongBinder()
            val wrapper = IObjectWrapper.Stub.b0(binder)
            parcel.recycle()
            return wrapper
        }
        @JvmStatic
        fun appendBoolChar(sb: StringBuilder, flag: Boolean, ch: Char): String {
            sb.append(flag).append(ch); return sb.toString()
        }
        @JvmStatic
        fun putCurrentTime(bundle: Bundle, key: String) {
            // Writes milliseconds from the zzt.zzk() clock, replacing any value already stored
            // under key.
            bundle.putLong(key, zzt.zzk().currentTimeMillis())
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Both arguments are passed on unchanged, and purchases may be null.
        jh.a(billingResult, purchases)
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        val responseCode = billingResult.responseCode
        // Only response code 0 goes further. In that case skuDetailsList must not be null, or the
        // !! throws. The sku comparison ignores case.
        if (responseCode == 0) {
            for (skuDetailsItem in skuDetailsList!!) {
                if (skuDetailsItem.sku.equals("primeruler1month", ignoreCase = true)) {
                    var price = skuDetailsItem.price
                    price = price.replace(',', '.')
                }
            }
        }
    }

    override fun invoke(listener: Any?) {
        // Every variant only requires a non-null listener of the expected type
        listener as z2.b_2
    }

    override fun apply(o: Any?): Any {
        // Any argument that is not an s2.b_2, null included, makes the cast throw.
        return z2.e_2(o as s2.b_2)
    }

    /**
     * Does nothing.
     */
    override fun b(provider: Z7.b_2) {
    }

    override fun d(state: W_2): R.t_2 {
        val horizontal = state.c
        val f = horizontal.a(horizontal.a)
        val f2 = horizontal.a(horizontal.b)
        // The flag is true only when state.a() returns CROSSED.
        val crossed = state.a() == R.n_2.CROSSED
        return R.t_2(f, f2, crossed)
    }

    override fun e(container: y_2): Any {
        // The container argument is not used. The cast throws if the stored value is not a
        // ScheduledExecutorService.
        return ExecutorsRegistrar.c.get() as ScheduledExecutorService
    }

    @Throws(IOException::class)
    override fun f(reader: JsonReader): Any {
        // Reads one JSON object with the optional keys rolloutVariant, parameterKey,
        // parameterValue and templateVersion. Unknown keys are skipped along with any nested
        // value.
        val builder = J7.W_2.a_2()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "rolloutVariant" -> {
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "rolloutId" -> rolloutId = reader.nextString() ?: throw NullPointerException("Null rolloutId")
                            "variantId" -> variantId = reader.nextString() ?: throw NullPointerException("Null variantId")
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    // Both ids are required once rolloutVariant is present. For example, if only
                    // rolloutId appeared, the error is "Missing required properties: variantId".
                    if (rolloutId == null || variantId == null) {
                        val missingFields = StringBuilder()
                        if (rolloutId == null) missingFields.append(" rolloutId")
                        if (variantId == null) missingFields.append(" variantId")
                        throw IllegalStateException("Missing required properties:$missingFields")
                    }
                    builder.a = X_2(rolloutId, variantId)
                }
                "parameterKey" -> builder.b = reader.nextString() ?: throw NullPointerException("Null parameterKey")
                "parameterValue" -> builder.c = reader.nextString() ?: throw NullPointerException("Null parameterValue")
                "templateVersion" -> {
                    builder.d = reader.nextLong()
                    // Sets bit 0 of builder.e together with the long and leaves its other bits as
                    // they were.
                    builder.e = (builder.e.toInt() or 1).toByte()
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Keys that were absent leave their builder fields untouched before the build.
        return builder.a()
    }

    override fun g(): Array<m_2> {
        // Each call returns a new one-element array.
        return arrayOf(g3.c_2())
    }

    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun a(): Constructor<out m_2> {
        // Throws ClassNotFoundException if the class is not present, ClassCastException if it is
        // not an m_2, and NoSuchMethodException if it lacks a public no-argument constructor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
            .asSubclass(m_2::class.java)
            .getConstructor()
    }
}
