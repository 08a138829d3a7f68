package app.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Runs the callback on the main thread after ten seconds
private suspend fun withTimeout(
    callback: () -> Unit,
) {
    // The delay is in milliseconds, so this waits 10,000 ms before the callback runs.
    delay(10000L)
    withContext(Dispatchers.Main) {
        callback()
    }
}
