/*
 * A Compose alert built from a Dialog window that holds a white, rounded, padded column: the
 * title, the caller's content, then a right-aligned button row. One cancelable flag controls both
 * back-press and outside-tap dismissal, and both paths end in onDismiss when it is given. The
 * negative and neutral buttons appear only when their callbacks (and, for neutral, its text) are
 * non-null. The positive button always shows.
 */
package dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.theme.AppColors

/**
 * A dialog with a title, a body and up to three buttons (neutral, negative, positive from left to
 * right). A button is shown when its action is set; onDismiss runs on back or an outside tap when
 * cancelable.
 */
@Composable
fun AlertDialog(
    title: String,
    titleSize: TextUnit,
    messageSize: TextUnit,
    titleFontWeight: FontWeight,
    onClickPositive: () -> Unit,
    onClickNegative: (() -> Unit)?,
    onClickNeutral: (() -> Unit)?,
    positiveText: String,
    negativeText: String,
    neutralText: String?,
    cancelable: Boolean,
    onDismiss: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    // The dialog stays on screen while this composable is in composition. Button clicks never call
    // onDismiss, so each button callback must itself change the caller's state to remove the
    // dialog.
    Dialog(
        onDismissRequest = { onDismiss?.invoke() },
        properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable),
    ) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(24.dp),
        ) {
            Text(text = title, fontSize = titleSize, fontWeight = titleFontWeight, color = Color.Black, lineHeight = messageSize)
            // The caller's content sits between the title and the buttons and brings its own text
            // styling.
            content()
            Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
                // Neutral needs both an action and text; a null neutralText hides the button even
                // when an action is given.
                if (onClickNeutral != null && neutralText != null) {
                    TextButton(onClick = onClickNeutral) { Text(neutralText, color = AppColors.primary) }
                }
                if (onClickNegative != null) {
                    TextButton(onClick = onClickNegative) { Text(negativeText, color = AppColors.primary) }
                }
                // Added last, so with End arrangement it sits at the far right.
                TextButton(onClick = onClickPositive) { Text(positiveText, color = AppColors.primary) }
            }
        }
    }
}
