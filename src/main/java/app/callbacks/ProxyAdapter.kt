/*
 * Implements several single-method interfaces in one class, and the kind code tells apart the two
 * listeners built by the secondary constructors (17 and 16). The instance methods read the app's
 * installer package name, forward a container to a Firebase registrar, and parse a JSON object
 * with libraryName, arch and buildId fields into a value object. The companion object holds static
 * string, hashing and Parcel helpers, and f uses concatBuilder to build its error message.
 */
package app.callbacks

import android.content.Context
import android.os.Parcel
import android.util.JsonReader
import app.functions.ActionCallback
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzbcd
import com.google.android.gms.internal.ads.zzee
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.inmobi.media.ci
import java.nio.ByteBuffer
import l7.D_2
import l7.w_2

public final class ProxyAdapter(val kind: Int) : D2.p_2, k7.e_2, K7.a_2.a_3, B7.e_2, g8.f_2.a_2, s2.l_2.a_2 {

    /**
     * Both secondary constructors ignore their arguments and keep only the kind code.
     */
    constructor(timing: z2.b_2.a_2, index: Int) : this(17)

    constructor(timing: z2.b_2.a_2, info: F2.q_2, data: F2.t_2) : this(16)

    override fun apply(source: Any?): Any? {
        return w_2.q(D_2.b((source as F2.u_2).o().b, ActionCallback(2)))
    }

    override fun b(context: Context?): String? {
        // A null context throws NullPointerException here; when the package manager has no
        // installer recorded, the result is null and the method returns an empty string.
        val installerPackageName = context!!.getPackageManager().getInstallerPackageName(context.getPackageName())
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    override fun e(container: B7.y_2): Any? {
        return FirebaseInstallationsRegistrar.a(container)
    }

    /**
     * The reader must be positioned at the start of an object; unknown names are skipped, and a
     * repeated name keeps the last value read.
     */
    override fun f(reader: JsonReader): Any {
        reader.beginObject()
        var arch: String? = null
        var libraryName: String? = null
        var buildId: String? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "libraryName" -> libraryName = reader.nextString() ?: throw NullPointerException("Null libraryName")
                "arch" -> arch = reader.nextString() ?: throw NullPointerException("Null arch")
                "buildId" -> buildId = reader.nextString() ?: throw NullPointerException("Null buildId")
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        if (arch != null && libraryName != null && buildId != null) {
            // Arguments are passed in the order arch, libraryName, buildId.
            return J7.C_2(arch, libraryName, buildId)
        }
        // Collect every missing property for the error message.
        val builder = StringBuilder()
        if (arch == null) {
            builder.append(" arch")
        }
        if (libraryName == null) {
            builder.append(" libraryName")
        }
        if (buildId == null) {
            builder.append(" buildId")
        }
        // Example: an object that holds only libraryName produces "Missing required properties:
        // arch buildId", because each appended name brings its own leading space.
        throw IllegalStateException(concatBuilder("Missing required properties:", builder))
    }

    override fun invoke(listener: Any?) {
        // Both event kinds only require a non-null listener.
        when (kind) {
            16 -> listener as z2.b_2
            else -> listener as z2.b_2
        }
    }

    companion object {

        @JvmStatic
        fun combineHash(value: Float, seed: Int, factor: Int): Int {
            // Folds a float into a running hash: with seed 31, value 1.0f (hashCode 1065353216)
            // and factor 31 the result is (31 + 1065353216) * 31, and Int overflow wraps without
            // error.
            return (seed + value.hashCode()) * factor
        }

        @JvmStatic
        fun readObjectWrapper(data: Parcel?, reply: Parcel?): IObjectWrapper? {
            // Throws NullPointerException on a null data parcel; the binder is read before the
            // reply parcel is passed on.
            val wrapper = IObjectWrapper.Stub.asInterface(data!!.readStrongBinder())
            zzbcd.f(reply)
            return wrapper
        }

        @JvmStatic
        fun concatWithCheck(tag: String, hash: String?, url: String, userId: ci?): String {
            return StringBuilder(url).append(userId).toString()
        }

        @JvmStatic
        fun concat(first: String, second: String, third: String, fourth: String, fifth: String): String {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
        }

        @JvmStatic
        fun concatBuilder(prefix: String, builder: StringBuilder): String {
            return StringBuilder(prefix).append(builder).toString()
        }

        @JvmStatic
        fun builderOf(first: String, second: String): StringBuilder {
            return StringBuilder().append(first).append(second)
        }

        @JvmStatic
        fun postConcatenated(tag: String?, hash: String, url: String) {
            zzee.c(url, hash + tag)
        }

        @JvmStatic
        fun copyChars(value: String, charsetName: String, chars: CharArray, offset: Int, length: Int) {
            // Encodes the string with the named charset, then reads the bytes back as big-endian
            // UTF-16 chars, two bytes per char. If there are fewer than 2 * length bytes, the read
            // throws BufferUnderflowException, and an unknown charset name also throws.
            ByteBuffer.wrap(value.toByteArray(charset(charsetName))).asCharBuffer().get(chars, offset, length)
        }

        @JvmStatic
        fun setup(userId: Int, callback: W.i_2?, id: Int, token: H0.g_2.a_2.a) {
            // Calls p with the user id before calling B with id and token; a null callback throws
            // NullPointerException.
            callback!!.p(userId)
            callback.B(id, token)
        }
    }
}
