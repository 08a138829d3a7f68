/*
 * Shows a dialog holding a single-line text field whose value the caller owns. Each edit goes to
 * onValueChange and only appears once the caller passes it back as textFieldValue on a later
 * recomposition. A launched effect moves keyboard focus into the field after a short wait. Named
 * arguments hand the button and dismissal settings to AlertDialog, keeping its size and
 * font-weight defaults, and the field colors come from s_2.
 */
package dialog

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.alreno.lanberix.R
import kotlinx.coroutines.delay
import dialog.AlertDialog
import p0.s_2

@Composable
fun TextFieldAlertDialog(
    title: String,
    onClickPositive: () -> Unit,
    textFieldValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onClickNegative: (() -> Unit)?,
    positiveText: String = stringResource(id = R.string.ok),
    negativeText: String = stringResource(id = R.string.negative),
    cancelable: Boolean,
    onDismiss: (() -> Unit)? = null
) {
    // This requester must be attached to the TextField through its modifier before requestFocus
    // runs, because focus can only be requested for an attached node.
    val focusRequester = FocusRequester()
    // Move focus into the text field shortly after the dialog appears
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once each time the dialog enters composition, not on
        // every text change.
        delay(500L)
        try {
            focusRequester.requestFocus()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
    AlertDialog(
        title,
        onClickPositive = onClickPositive,
        onClickNegative = onClickNegative,
        positiveText = positiveText,
        negativeText = negativeText,
        cancelable = cancelable,
        onDismiss = onDismiss
    ) {
        // Setting singleLine keeps the input to one line.
        TextField(
            value = textFieldValue,
            onValueChange = onValueChange,
            modifier = Modifier.focusRequester(focusRequester),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedTextColor = s_2.c,
                unfocusedTextColor = s_2.c,
                focusedContainerColor = s_2.g,
                unfocusedContainerColor = s_2.g,
                cursorColor = s_2.c,
                focusedIndicatorColor = s_2.c,
                unfocusedIndicatorColor = MaterialTheme.colorScheme.outline
            )
        )
    }
}
