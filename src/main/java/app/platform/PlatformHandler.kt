/*
 * Bundles several unrelated callback interfaces in one class, with the integer type choosing the
 * behaviour where it matters. Its methods pick initializers, filter tag identifiers, turn a cursor
 * of transport rows into targets, name the device form factor, decode bitmaps and forward bridge
 * callbacks and tokens. The secondary constructors ignore their arguments and only fix the type.
 * The companion holds small arithmetic and string helpers with no shared state, and no method
 * keeps state between calls.
 */
package app.platform

import app.source.LoadData
import app.source.LoadInfo

import app.initializers.Initializer
import app.initializers.InitializerFactory

import app.runtime.TransportTarget

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.util.Base64

import app.analytics.PlaybackListener
import app.common.ParsingException
import app.imaging.BitmapDecoding
import app.mapping.PriorityCodes
import app.special.SpecialInitializer
import app.standard.StandardInitializer
import app.tags.TagDecoder
import app.transport.EventPriority
import app.version.VersionComponent

import com.inmobi.media.a2_2
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances

import app.storage.EventStore

import java.io.IOException
import java.util.ArrayList

import app.util.Listeners
import app.util.Logger

import kotlin.jvm.internal.Intrinsics

class PlatformHandler(val type : Int) : InitializerFactory, TagDecoder.TagFilter, INativeTokenGeneratorListener,
    IInvocationCallbackInvoker, EventStore.Function, VersionComponent.Extractor, Listeners.Event {

    /**
     * None of the arguments is stored; only type 22 remains. The third constructor likewise keeps
     * only 20, and the second keeps the type its caller passes.
     */
    constructor(eventInfo: PlaybackListener.EventInfo, loadInfo: LoadInfo, loadData: LoadData) : this(22)

    constructor(eventInfo: PlaybackListener.EventInfo, value: Any?, type: Int) : this(type)

    constructor(eventInfo: PlaybackListener.EventInfo, flag: Boolean, count: Int) : this(20)

    companion object {
        @JvmStatic
        fun scaleOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
            // Example: value 5, origin 1, scale 2 and offset 3 give (5 - 1) * 2 + 3 = 11.
            return (value - origin) * scale + offset
        }

        @JvmStatic
        fun hashStep(value: Int, addend: Int, multiplier: Int): Int {
            // An Int's hashCode is the value itself, so this is (value + addend) * multiplier,
            // which wraps on overflow.
            return (value.hashCode() + addend) * multiplier
        }

        @JvmStatic
        fun sumDifference(first: Int, second: Int, subtrahend: Int, last: Int): Int {
            return first + second - subtrahend + last
        }

        @JvmStatic
        fun fromEnd(offset: Int, list: ArrayList<*>): Any? {
            // An offset of 1 gives the last element; an offset of 0 or above size throws an index
            // exception.
            return list[list.size - offset]
        }

        @JvmStatic
        fun checkedConcat(value: String?, expression: String, prefix: String, item: a2_2?): String {
            // Throws with expression in the message when value is null. Otherwise value plays no
            // part in the result, and a null item is appended as "null".
            Intrinsics.checkNotNullExpressionValue(value, expression)
            return StringBuilder(prefix).append(item).toString()
        }

        @JvmStatic
        fun appendInterned(text: String, builder: StringBuilder): String {
            builder.append(text.intern())
            return builder.toString()
        }

        @JvmStatic
        fun logJoined(prefix: String, suffix: String, tag: String) {
            Logger.log(tag, StringBuilder(prefix).append(suffix).toString())
        }
    }

    override fun createInitializers(): Array<Initializer> {
        return when (type) {
            3 -> {
                arrayOf( SpecialInitializer())
            }
            else -> {
                arrayOf( StandardInitializer())
            }
        }
    }

    override fun query(
        first: Int,
        second: Int,
        then: Int,
        next: Int,
        last: Int,
    ): Boolean {
        return when (this.type) {
            5 -> {
                false;
            }
            else -> {
                // Outside type 5, this is true when the middle three codes are C, O, M and last is
                // M, or when they are M, L, L and last is T. A first of 2 waives the check on
                // last. Example: 'C', 'O', 'M' with last 'X' gives true when first is 2 and false
                // when first is 1.
                if (second != 'C'.code ||
                    then != 'O'.code ||
                    next != 'M'.code ||
                    (last != 'M'.code && first != 2)
                ) {
                    (second == 'M'.code &&
                            then == 'L'.code &&
                            next == 'L'.code &&
                            (last == 'T'.code || first == 2))
                } else {
                    true
                }
            }
        }
    }

    override fun apply(input: Any?): Any? {
        // Reads columns 1 to 3 of each row. The cursor starts before the first row, so moveToNext
        // visits every row, and closing the cursor stays with the caller.
        val c = input as Cursor
        val listBuilder = ArrayList<TransportTarget>()
        while (c.moveToNext()) {
            // A null backend name stops the whole conversion. A null extras column gives a null
            // byte array; any other value is Base64-decoded with default flags.
            val backendName = c.getString(1) ?: throw NullPointerException("Null backendName")
            val priority: EventPriority = PriorityCodes.fromValue(c.getInt(2))
            val blob = c.getString(3)
            listBuilder.add(
                TransportTarget(
                    backendName,
                    if (blob == null) null else Base64.decode(blob, 0),
                    priority
                )
            )
        }
        return listBuilder
    }

    override fun extract(applicationContext: Context): String {
        // The checks run in this order and the first feature found wins, so a device reporting
        // both television and watch gives "tv".
        if (applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            return "tv"
        } else if (applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            return "watch"
        } else if (applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
            return "auto"
        } else if (applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
            return "embedded"
        }
        return ""
    }

    @Throws(ImageDecodeException::class)
    fun decodeBitmap(inputLength: Int, data: ByteArray): Bitmap {
        try {
            return BitmapDecoding.decode(inputLength, data)
        } catch (e: ParsingException) {
            // Parsing failures carry both lengths in the message, e.g. "(data.length = 10, input
            // length = 8)". I/O failures are wrapped without extra text.
            throw ImageDecodeException("Could not decode image data with BitmapFactory. " +
                    "(data.length = " + data.size + ", input length = " + inputLength + ")", e)
        } catch (e: IOException) {
            throw ImageDecodeException(e)
        }
    }

    override fun invoke(listener: Any?) {
        // The cast throws for anything that is not a PlaybackListener.
        val playbackListener = listener as PlaybackListener
        when (type) {
            19 -> playbackListener.javaClass
            20 -> playbackListener.javaClass
            21 -> playbackListener.javaClass
            22 -> playbackListener.javaClass
            else -> playbackListener.javaClass
        }
    }

    override fun invokeCallback(invocation: Invocation?) {
        SharedInstances.a(invocation)
    }

    override fun onReady(token: String?) {
        InMemoryTokenStorage.a(token)
    }
}
