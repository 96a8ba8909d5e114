package app.ui.theme

/** The theme's colours as the packed longs that compiled-form content passes to Text and Icon. */
object AppColors {
    @JvmField val accent = ColorPalette.accent.value.toLong()
    @JvmField val textPrimary = ColorPalette.textPrimary.value.toLong()
    @JvmField val textSecondary = ColorPalette.textSecondary.value.toLong()
}
