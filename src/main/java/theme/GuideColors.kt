package theme

import app.ui.theme.ColorPalette

/** The theme's colours under the names the caregiver guide's lists read. */
val DividerColor get() = ColorPalette.neutralContainer
val TextPrimaryColor get() = ColorPalette.textPrimary
val TextSecondaryColor get() = ColorPalette.textSecondary
