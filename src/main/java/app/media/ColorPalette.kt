package app.media

import app.ui.theme.ColorPalette as Theme

/** The theme's colours under the names the settings screen reads. */
object ColorPalette {
    val background = Theme.background
    val outline = Theme.neutralContainer
    val primary = Theme.primary
    val onSurface = Theme.textPrimary
}
