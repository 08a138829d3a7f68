/*
 * Completion handler that forwards the deferred work's outcome to the completer as a value, a
 * cancellation or an error.
 */
package app.future

import async.AsyncResult
import futures.FutureAdapter
import java.util.concurrent.CancellationException

// Passes the outcome of the finished deferred work on to the completer.
internal class CompleterCallback(
    private val completer: FutureAdapter.Completer<Any>,
    private val deferred: AsyncResult<Any?>,
) : Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        // Null means normal completion, so the value is read from the deferred.
        if (throwable == null) {
            completer.set(deferred.completedValue())
        } else if(throwable is CancellationException) {
            completer.settingAttempted = true
            val future = completer.future
            // Completer references are cleared only when cancelling the delegate returns true.
            if (future != null && future.delegate.cancel(true)) {
                completer.tag = null
                completer.future = null
                completer.cancellationFuture = null
            }
        } else {
            completer.setException(throwable)
        }
    }

}
