/*
 * Implements several callback interfaces; only component creation depends on the integer type, and
 * the other methods ignore it. The class reports the targetSdkVersion, evaluates a curve, queries
 * stored transport contexts, hit-tests a packed point against bounds and supplies initializers.
 * Its query result is read by PlatformHandler.apply, which expects the same column order. The
 * companion holds stateless string, map and logging helpers.
 */
package app.sessions

import app.integration.ComponentContainer
import app.integration.ComponentFactory
import app.integration.Qualified

import app.platform.PlatformHandler

import app.layout.HitTester

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import app.analytics.PlaybackListener
import app.common.TrackFormat
import app.common.TrackInfo
import app.curves.Curve
import app.curves.Curves
import app.decoder.DecoderEvaluation
import app.geometry.Bounds
import app.initializers.Initializer
import app.initializers.InitializerFactory
import app.single.SingleInitializer
import app.storage.EventStore
import app.util.Listeners
import app.version.LibraryVersion
import app.version.UserAgentPublisher
import app.version.VersionComponent
import app.version.VersionRegistrar

import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.inmobi.media.e2_2
import com.ironsource.mediationsdk.logger.IronLog
import com.revenuecat.purchases.common.LogIntent
import com.revenuecat.purchases.common.log

import kotlin.jvm.internal.Intrinsics

class EventCoordinator(val type: Int) : HitTester, EventStore.Function, ComponentFactory, Curve,
    InitializerFactory, VersionComponent.Extractor, Listeners.Event {

    /**
     * Each secondary constructor drops its arguments and fixes the type: 18 here, then 20, 19, 17
     * and 21.
     */
    constructor(value: Int, timestamp: Long, eventInfo: PlaybackListener.EventInfo) : this(18)

    constructor(eventInfo: PlaybackListener.EventInfo, count: Int, first: Long, second: Long) : this(20)

    constructor(eventInfo: PlaybackListener.EventInfo, format: TrackFormat, evaluation: DecoderEvaluation) : this(19)

    constructor(eventInfo: PlaybackListener.EventInfo, trackInfo: TrackInfo, value: Int) : this(17)

    constructor(eventInfo: PlaybackListener.EventInfo, flag: Boolean) : this(21)

    companion object {
        @JvmStatic
        fun sizedSum(value: Int, first: Int, second: Int, third: Int): Int {
            return androidx.datastore.preferences.protobuf.j.u0(value) + first + second + third
        }

        @JvmStatic
        fun elementFromEnd(offset: Int, list: List<*>): Any? {
            return list[list.size - offset]
        }

        @JvmStatic
        fun typeNameWith(number: Number, suffix: String): String {
            // The Number is boxed, so an Int gives "java.lang.Integer" followed by suffix.
            return number.javaClass.name + suffix
        }

        @JvmStatic
        fun join(prefix: String, suffix: String): String {
            return StringBuilder(prefix).append(suffix).toString()
        }

        @JvmStatic
        fun checkedConcat(value: String?, expression: String, prefix: String, item: e2_2?): String {
            Intrinsics.checkNotNullExpressionValue(value, expression)
            return StringBuilder(prefix).append(item).toString()
        }

        @JvmStatic
        fun appendFloat(builder: StringBuilder, value: Float, suffix: Char): String {
            // A Float is appended in its string form, so 1.5 with ',' adds "1.5,". The returned
            // string also holds everything the builder held before.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendInt(builder: StringBuilder, value: Int, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendAndLog(builder: StringBuilder, first: String, second: String, ironLog: IronLog) {
            builder.append(first)
            builder.append(second)
            ironLog.verbose(builder.toString())
        }

        @JvmStatic
        fun putPair(map: HashMap<String, Any?>, key: String, value: Int?, secondValue: Int, secondKey: String) {
            // When both keys are equal, the second put wins and secondValue stays.
            map[key] = value
            map[secondKey] = secondValue
        }

        @JvmStatic
        fun logFormatted(args: Array<Any?>, count: Int, format: String, intent: LogIntent) {
            // copyOf truncates or pads with nulls, so a count of 2 over three args formats only
            // the first two. A negative count throws.
            log(intent, String.format(format, *args.copyOf(count)))
        }
    }

    override fun extract(context: Context): String {
        val packageInfo = context.applicationInfo

        // A null applicationInfo gives an empty string instead of a version.
        return packageInfo?.targetSdkVersion?.toString() ?: ""
    }

    override fun scaleValue(inputValue: Double): Double = Curves.evaluate(Curves.parameters, inputValue)

    override fun apply(input: Any?): Any? {
        // Selects each transport context that has at least one event, once each. Columns 1 to 3
        // are backend_name, priority and extras, the indices the PlatformHandler cursor reader
        // uses.
        return EventStore.useCursor(
            (input as SQLiteDatabase).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf()
            ),
            PlatformHandler(11)
        )
    }

    override fun Bounds.containsPoint(other: Bounds): Boolean {
        val position = position()
        // The position packs x into the high 32 bits and y into the low 32 bits.
        val x = Float.fromBits((position shr 32).toInt())
        val y = Float.fromBits((position and 0xffffffffL).toInt())
        // Left and top are inclusive and right and bottom exclusive, so a point exactly on right
        // is outside. A NaN coordinate fails every comparison and gives false.
        return (x < other.right) and (x >= other.left) and (y >= other.top) and (y < other.bottom)
    }

    override fun createComponent(container: ComponentContainer): Any {
        when (type) {
            9 -> {
                // Collects every registered LibraryVersion for the publisher.
                val resolverReader = container.all(Qualified.of(LibraryVersion::class.java))
                // The registrar is created lazily, once. The unlocked read skips the lock when an
                // instance already exists, and the second read inside the lock stops two threads
                // from each creating one.
                var registrar: VersionRegistrar? = VersionRegistrar.instance
                if (registrar == null) {
                    synchronized(VersionRegistrar::class.java) {
                        registrar = VersionRegistrar.instance
                        if (registrar == null) {
                            registrar = VersionRegistrar()
                            VersionRegistrar.instance = registrar
                        }
                    }
                }
                return UserAgentPublisher(resolverReader, registrar)
            }
            else -> {
                // Any other type passes the whole container to the sessions registrar and returns
                // its result.
                return FirebaseSessionsRegistrar.b(container)
            }
        }
    }

    override fun createInitializers(): Array<Initializer> {
        // Unlike in PlatformHandler, the type makes no difference here.
        return arrayOf( SingleInitializer())
    }

    override fun invoke(listener: Any?) {
        val playbackListener = listener as PlaybackListener
        when (type) {
            17 -> playbackListener.javaClass
            18 -> playbackListener.javaClass
            19 -> playbackListener.javaClass
            20 -> playbackListener.javaClass
            else -> playbackListener.javaClass
        }
    }

}
