/*
 * Wraps Material 3 Button with the app's defaults: a theme-primary fill, a content colour picked
 * from the fill, a set elevation, and a Row that lays out the label and an optional trailing icon.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The screens' main call to action: a filled button with its label and an optional trailing icon; not clickable while loading. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    trailingIcon: (@Composable () -> Unit)? = null,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.Medium,
    elevation: Dp = 2.dp,
) {
    // Loading disables the button, so clicks are ignored and Material draws its disabled colours
    // until loading is false.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = !loading,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = if (containerColor == MaterialTheme.colorScheme.primary) {
                // Only the exact theme primary gets onPrimary content; any other fill, such as
                // Color.White, gets primary-coloured text and icon.
                MaterialTheme.colorScheme.onPrimary
            } else {
                MaterialTheme.colorScheme.primary
            },
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = elevation),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = text, fontSize = fontSize, fontWeight = fontWeight)
            if (trailingIcon != null) {
                // The 8 dp gap is added only with an icon, so a bare label stays centred.
                Spacer(Modifier.width(8.dp))
                trailingIcon()
            }
        }
    }
}
