/*
 * Delegates to iconChip with the back icon, keeping its default chip size, icon size and
 * background.
 */
package app.ui.buttons

import com.alreno.lanberix.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun iconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = iconChip(onClick, R.drawable.ic_back_24, modifier)
