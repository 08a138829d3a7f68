package image.request

import android.os.Looper
import android.view.View
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import app.measure.MeasurementVisualizer

/** Manages the lifecycle of the current image request. */
internal class ViewRequestManager(private val view: View) : View.OnAttachStateChangeListener {

    var requestInfo: MeasurementVisualizer? = null
    var pendingJob: Job? = null
    var attachListener: AttachListener? = null
    var isAttached = false
    /**
     * Returns the current [MeasurementVisualizer] if the view was re-attached and this is called on the main thread.
     * Otherwise, cancels the pending job and creates a new [MeasurementVisualizer] for [job].
     */
    @Synchronized
    fun replaceRequest(job: Deferred<ImageResult>): MeasurementVisualizer {
        // Local copy, because the property is mutable and this method is synchronized.
        val requestInfo = requestInfo
        // The existing request is reused only on the main thread after a re-attach. Clearing the
        // flag limits this to one reuse per attach.
        if (requestInfo != null && Looper.myLooper() == Looper.getMainLooper() && isAttached) {
            isAttached = false
            // The reused request now tracks the new job, so the job can be cancelled or awaited.
            requestInfo.job = job
            return requestInfo
        }
        // Any other call replaces the request and cancels the earlier pending job.
        pendingJob?.cancel()
        pendingJob = null
        return MeasurementVisualizer(view, job).also { this.requestInfo = it }
    }

    /**
     * With no listener the flag stays unchanged. It is set before restart, so a replaceRequest
     * made during restart can reuse the request.
     */
    override fun onViewAttachedToWindow(v: View) {
        val attachListener = attachListener ?: return
        isAttached = true
        attachListener.restart()
    }

    override fun onViewDetachedFromWindow(v: View) {
        val attachListener = attachListener ?: return
        attachListener.dispose()
    }
}
