/*
 * Keeps the toast as two Compose states, so readers recompose when showToast is called.
 * OverlayContent draws the text and sets isVisible back to false after a delay.
 */
package ui.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * A short message shown over the screen by overlay().
 */
class ToastState {
    val message: MutableState<String?> = mutableStateOf(null)
    val isVisible: MutableState<Boolean> = mutableStateOf(false)

    fun showToast(text: String) {
        message.value = text
        isVisible.value = true
    }
}

/**
 * The same class under a second name; the two names can be used interchangeably.
 */
typealias OverlayState = ToastState

/**
 * Shows the message, then hides it after durationMillis.
 */
@Composable
fun OverlayContent(modifier: Modifier, state: OverlayState, durationMillis: Long) {
    // With no message nothing is drawn. Nothing here resets message to null, so after the first
    // toast the text is drawn whenever this runs, and whether it is shown depends on the caller
    // reading isVisible.
    val message = state.message.value ?: return
    // Keyed on the text, so a different message cancels the running timer and starts a new one.
    LaunchedEffect(message) {
        delay(durationMillis)
        state.isVisible.value = false
    }
    Text(
        text = message,
        color = Color.White,
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color.Black.copy(alpha = 0.7f))
            .padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
