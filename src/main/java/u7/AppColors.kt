package u7

import app.ui.theme.ColorPalette

/** The manual's colours: its cards, and the battery hint's accent card with its title and text. */
object AppColors {
    val cardBackground = ColorPalette.buttonContainer
    val accent = ColorPalette.accent
    val accentTitle = ColorPalette.accentContainer
    val accentBody = ColorPalette.accentContainer
}
