package app.ui.theme

/** The theme's colours under the names the medication detail and cards read. */
val AccentColor = ColorPalette.accentContainer
val MutedColor = ColorPalette.neutralContainer
val SubtitleColor = ColorPalette.textSecondary
val TitleColor = ColorPalette.textPrimary
val PrimaryColor = ColorPalette.primary
val WarningColor = ColorPalette.warning
val ActionButtonMinHeight = DimenSet.actionButtonHeight
