/*
 * Holds colour values that screens read through LocalThemeColors; without a provider they get the
 * ThemeColors() defaults.
 */
package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Fixed colours of the app's Compose screens.
 */
object AppColors {
    val primary = Color(0xFF2F80ED)
}

/**
 * Text and accent colours of the current screen.
 */
data class ThemeColors(
    val textColor: Color = Color.White,
    val secondaryText: Color = Color(0xFF8A8A8E),
    val accentColor: Color = AppColors.primary,
)

/**
 * Static: providing a new value recomposes the whole subtree below the provider.
 */
val LocalThemeColors = staticCompositionLocalOf { ThemeColors() }
