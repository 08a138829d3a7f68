/*
 * Opens a Compose dialog holding a text input that starts with defaultValue and the caret at its
 * end. Focus is requested once from a launched effect after a delay, and the remembered text
 * state, focus requester, editable flag and confirm callback all go to ValueInputContent inside
 * AppTheme.
 */
package app.dialogs

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.dialog2.ComposeDialog
import app.ui.theme.AppTheme
import java.util.function.Consumer
import kotlinx.coroutines.delay

object ValueInputDialogs{
    @JvmStatic
    fun show3(
        activity: AppCompatActivity,
        onConfirm: Consumer<String>,
        onCancel: Runnable,
        onShow: Runnable,
        editable:Boolean,
        defaultValue: String
    )
    {

        // The focus requester is remembered so the same instance is attached to the field and
        // targeted by the effect below.
        val dialog = ComposeDialog(activity, onCancel, onShow) { dialog ->
                val focusRequester = remember{FocusRequester()}

                // Give the dialog time to appear before requesting focus
                LaunchedEffect(Unit) {
                    // LaunchedEffect keyed on Unit runs once while this content stays composed, so
                    // focus is requested only once, 500 ms after first composition.
                    delay(500)
                    // requestFocus throws IllegalStateException when the requester is not yet
                    // attached to a focusable node; the error is printed and the field is simply
                    // left unfocused.
                    try {
                        focusRequester.requestFocus()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }

                // Hoisted state so ValueInputContent uses the same state instance
                val nameState = remember {
                    // A collapsed selection at the text length puts the caret at the end: for
                    // "12.5" the range is 4..4, so typing appends.
                    mutableStateOf(
                        TextFieldValue(
                            text = defaultValue,
                            selection = TextRange(defaultValue.length, defaultValue.length)
                        )
                    )
                }

                AppTheme {
                    ValueInputContent(
                        dialog,
                        onConfirm,
                        nameState,
                        editable,
                        focusRequester
                    )
                }
            }

        dialog.show()
    }

}
