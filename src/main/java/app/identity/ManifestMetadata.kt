/*
 * Wraps one untyped value whose real type depends on the constructor used: an application
 * meta-data Bundle, a list, a Callable, a zzhw holder, or a C4.b_2.j result. Each method casts the
 * value to the type it needs, so callers may use only the methods that match how the instance was
 * built. The d/c/b/a overrides report one entry at time zero whose contents are the stored list.
 */
package app.identity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import com.google.android.gms.measurement.internal.zzgg
import com.google.android.gms.measurement.internal.zzhw
import com.google.android.gms.measurement.internal.zzjb
import com.google.android.gms.measurement.internal.zzjc
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.Collections
import java.util.concurrent.Callable

class ManifestMetadata : Continuation<Any?, Any?>, i3.h_2, zzgg {
    val metadata: Any?

    constructor(context: Context) {
        // Falls back to an empty Bundle when the manifest declares no meta-data, so the Bundle
        // reads below never get null.
        metadata = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
            ?: Bundle.EMPTY
    }

    constructor(value: Any?) {
        metadata = value
    }

    constructor(tag: String) {
        metadata = C4.b_2.j("UnityScar", tag)
    }

    override fun d(): Int {
        return 1
    }

    override fun c(index: Int): Long {
        z0.c_2.k(index == 0)
        return 0L
    }

    override fun b(time: Long): List<Any?> {
        return if (time < 0L) Collections.emptyList() else metadata as List<Any?>
    }

    /**
     * Negative times give 0 and all others give -1, e.g. a(-5) is 0 and a(10) is -1.
     */
    override fun a(time: Long): Int {
        return if (time < 0L) 0 else -1
    }

    companion object {
        fun fromString(name: String?): ManifestMetadata {
            // An empty or multi-character name yields UNINITIALIZED. Only a single character is
            // looked up, e.g. "G" becomes zzjc.b('G').
            val v = if (TextUtils.isEmpty(name) || name!!.length > 1) zzjb.UNINITIALIZED else zzjc.b(name[0])
            return ManifestMetadata(v)
        }
    }

    fun isLoggable(): Boolean {
        val metadata = metadata as zzhw
        // True only when field b is empty and the log object answers true to p(3).
        if (TextUtils.isEmpty(metadata.b)) {
            val log = metadata.i
            zzhw.d(log)
            if (log.p(3)) {
                return true
            }
        }
        return false
    }

    override fun then(task: Task<Any?>): Any? {
        return (metadata as Callable<*>).call()
    }

    fun getSessionsEnabled(): Boolean? {
        val metadata = metadata as Bundle
        // Null when the key is absent, so an unset flag stays distinct from false.
        return if (metadata.containsKey("firebase_sessions_enabled")) metadata.getBoolean("firebase_sessions_enabled") else null
    }
}
