/*
 * Delegates to iconChip with the resources icon, keeping its default chip size, icon size and
 * background.
 */
package app.ui.buttons

import com.alreno.lanberix.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun resourceIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = iconChip(onClick, R.drawable.ic_resources_24, modifier)
