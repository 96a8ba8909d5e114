package app.ui.theme

/** The theme's colours as the packed longs that compiled-form content passes to Text and Icon. */
object AppColors {
    @JvmField val accent = ColorPalette.accent.value.toLong()
    @JvmField val textPrimary = ColorPalette.textPrimary.value.toLong()
    @JvmField val textSecondary = ColorPalette.textSecondary.value.toLong()

    // The content blocks' cards, chips and buttons (ComposeScreenBlock).
    @JvmField val cardBackground = ColorPalette.background.value.toLong()
    @JvmField val success = ColorPalette.confirm.value.toLong()
    @JvmField val onSuccess = ColorPalette.confirm.value.toLong()
    @JvmField val successContainer = AppPalette.successContainer
    @JvmField val danger = ColorPalette.danger.value.toLong()
    @JvmField val highlight = ColorPalette.warning.value.toLong()
    @JvmField val secondary = ColorPalette.secondary.value.toLong()
    @JvmField val onSecondary = androidx.compose.ui.graphics.Color.White.value.toLong()
    @JvmField val outline = ColorPalette.neutralContainer.value.toLong()

    // The role cards, history chips, privacy sections and settings rows (ComposeScreenLambda).
    @JvmField val Accent = accent
    @JvmField val Primary = ColorPalette.accent.value.toLong()
    @JvmField val PrimaryContainer = ColorPalette.accentContainer.value.toLong()
    @JvmField val OnPrimaryContainer = ColorPalette.primary.value.toLong()
    @JvmField val Surface = androidx.compose.ui.graphics.Color.White.value.toLong()
    @JvmField val SurfaceVariant = ColorPalette.neutralContainer.value.toLong()
    @JvmField val OnSurface = textPrimary
    @JvmField val OnSurfaceVariant = textSecondary
    @JvmField val Outline = ColorPalette.neutralContainer.value.toLong()
}
