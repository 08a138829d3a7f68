/*
 * Adapts one stored target to several callback interfaces, so a single class can serve as a task
 * continuation, a completion listener, a registrar hook or a player-listener dispatcher. Each
 * callback casts target to the type its role expects, so an instance works only for the role its
 * target was built for.
 */
package app.identity

import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.RemoteConfigRegistrar

class CrashReportCallback(val target: Any?, val kind: Int) :
    Continuation<Any?, Any?>, k7.e_2, B7.e_2<Any?>, OnCompleteListener<Any?>, s2.l_2.a_2<Any?> {

    /**
     * Both casts only check types. The input comes back unchanged and target is not used further.
     */
    override fun apply(input: Any?): Any? {
        val result = input as f3.l_2
        target as f3.d_2
        return result
    }

    override fun e(container: B7.y_2): Any? {
        return RemoteConfigRegistrar.a(target as B7.x_2, container)
    }

    override fun invoke(listener: Any?) {
        val playerListener = listener as p2.w_2.c_2
        // Kind 5 sends media metadata, kind 6 sends play-when-ready from the info's l and m
        // fields, and any other kind sends metadata from target.
        when (kind) {
            5 -> playerListener.onMediaMetadataChanged(target as p2.q_2)
            6 -> {
                val info = target as y2.O_2
                playerListener.onPlayWhenReadyChanged(info.l, info.m)
            }
            else -> playerListener.onMetadata(target as p2.r_2)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        (target as Runnable?)?.run()
    }

    /**
     * On success it logs the enqueue, deletes the report file and yields true; on failure it logs
     * a warning with the task's exception and yields false. The delete result only changes which
     * message is logged.
     */
    override fun then(task: Task<Any?>): Any? {
        target as H7.U_2
        return if (task.isSuccessful) {
            val report = task.result as H7.G_2
            val logger = E7.g_2.a
            logger.b("Crashlytics report successfully enqueued to DataTransport: ${report.c()}")
            val f = report.b()
            if (f.delete()) {
                logger.b("Deleted report file: ${f.path}")
            } else {
                logger.d("Crashlytics could not delete report file: ${f.path}", null)
            }
            true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
            false
        }
    }
}
