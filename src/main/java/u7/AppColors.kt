package u7

import app.ui.theme.ColorPalette

/**
 * The manual's colours: its cards, and the battery hint's accent card with its title and text; the
 * wizard's error banner and photo warning card (MainScreenContent).
 */
object AppColors {
    val cardBackground = ColorPalette.buttonContainer
    val accent = ColorPalette.accent
    val accentTitle = ColorPalette.accentContainer
    val accentBody = ColorPalette.accentContainer
    val errorBorder = ColorPalette.danger
    val errorBackground = ColorPalette.dangerContainer
    val warningBorder = ColorPalette.warning
    val warningBackground = ColorPalette.warningBackground
}
