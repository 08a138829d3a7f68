/*
 * Fades OverlayContent in and out according to the toast state's visibility flag, passing along a
 * display duration that defaults to 3000 ms.
 */
package ui.state

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun overlay(
    state: ToastState,
    modifier: Modifier,
    durationMillis: Long = 3000L
) {
    // Nothing is shown while there is no message.
    val message = state.message.value
    if (message == null) return
    // The message is checked first, so once the message is null the overlay leaves composition at
    // once, with no fade-out.
    val visible = state.isVisible.value

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        OverlayContent(modifier, state, durationMillis)
    }
}
