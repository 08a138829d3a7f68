/*
 * Lays out a dialog card in a Column: a full-width title styled by the caller, the caller's
 * content, then a right-aligned Row of text buttons that appear only for the callbacks passed. The
 * JvmName annotation fixes the Java class name as DialogComposablesKt.
 */
@file:JvmName("DialogComposablesKt")

package app.ui.dialog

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.alreno.lanberix.R

/**
 * A dialog body on a white card: the title, the content, then Cancel (when onCancel is given)
 * and the confirm button (when onConfirm is given), right-aligned.
 */
@Composable
fun ContentDialog(
    title: String,
    titleFontSize: TextUnit,
    titleLineHeight: TextUnit,
    titleFontWeight: FontWeight,
    onConfirm: (() -> Unit)?,
    onCancel: (() -> Unit)? = null,
    confirmText: String? = null,
    cancelText: String? = null,
    titleAlign: TextAlign? = null,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(24.dp),
    ) {
        // A null titleAlign leaves Text's default alignment.
        Text(
            text = title,
            color = Color.Black,
            fontSize = titleFontSize,
            lineHeight = titleLineHeight,
            fontWeight = titleFontWeight,
            textAlign = titleAlign,
            modifier = Modifier.fillMaxWidth(),
        )
        // Content sits directly under the title with no added spacing.
        content()
        // The 16 dp top padding stays even when both callbacks are null and the row is empty.
        Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
            // Cancel comes first, so with both present the confirm button is rightmost.
            if (onCancel != null) {
                // A null cancelText falls back to the R.string.cancel resource; confirmText
                // likewise falls back to R.string.OK.
                TextButton(onClick = onCancel) { Text(cancelText ?: stringResource(R.string.cancel)) }
            }
            if (onConfirm != null) {
                TextButton(onClick = onConfirm) { Text(confirmText ?: stringResource(R.string.OK)) }
            }
        }
    }
}
