/*
 * A suspend function object that waits 500 ms in the calling coroutine and then asks the given
 * FocusRequester for focus. An IllegalStateException from requestFocus is printed rather than
 * failing the coroutine.
 */
package app.dialogs

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits briefly, then moves focus to the input field
class DelayedDismiss2(private val focusRequester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        try {
            focusRequester.requestFocus()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
