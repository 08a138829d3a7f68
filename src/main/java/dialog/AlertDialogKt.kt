/*
 * Shows the shared AlertDialog with an optional plain-text message as its body. All other
 * parameters pass straight through positionally, and the default button labels come from string
 * resources.
 */
package dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import dialog.AlertDialog
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import com.alreno.lanberix.R

@Composable
fun showAlertDialog(
    title: String,
    titleSize: TextUnit = 24.sp,
    messageSize: TextUnit = 32.sp,
    titleFontWeight: FontWeight = FontWeight.Normal,
    onClickPositive: () -> Unit,
    message: String? = null,
    onClickNegative: (() -> Unit)? = null,
    onClickNeutral: (() -> Unit)? = null,
    positiveText: String = stringResource(id = R.string.ok),
    negativeText: String = stringResource(id = R.string.negative),
    neutralText: String? = null,
    cancelable: Boolean = true,
    onDismiss: (() -> Unit)? = null
) {
    // The arguments are positional, so their order must match AlertDialog's parameter order.
    // Reordering either list would silently swap same-typed values such as the two text sizes or
    // the three click callbacks.
    AlertDialog(
        title,
        titleSize,
        messageSize,
        titleFontWeight,
        onClickPositive,
        onClickNegative,
        onClickNeutral,
        positiveText,
        negativeText,
        neutralText,
        cancelable,
        onDismiss
    ) {
        // With a null message the content lambda emits nothing, leaving the dialog body empty.
        message?.let {
            Text(
                it,
                color = Color.Gray,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
                lineHeight = 20.sp
            )
        }
    }
}
