/*
 * Wraps the app's composables in Material 3, with a light colour scheme built from ColorPalette.
 */
package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** Material 3 with the app's colours. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Surface takes the background colour, and every scheme role not named here keeps
    // lightColorScheme's default.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = ColorPalette.accent,
            primaryContainer = ColorPalette.accentContainer,
            secondary = ColorPalette.secondary,
            background = ColorPalette.background,
            surface = ColorPalette.background,
        ),
        content = content,
    )
}
