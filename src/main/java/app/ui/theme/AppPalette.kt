package app.ui.theme

/** The colours of the history list and the home banners, as the packed longs that compiled-form content passes on. */
object AppPalette {
    @JvmField val surfaceContainer = ColorPalette.warningBackground.value.toLong()
    @JvmField val surfaceContent = ColorPalette.primary.value.toLong()
    @JvmField val headerColor = ColorPalette.textPrimary.value.toLong()
    @JvmField val successContainer = ColorPalette.successContainer.value.toLong()
    @JvmField val successColor = ColorPalette.confirm.value.toLong()
    @JvmField val missedContainer = ColorPalette.dangerContainer.value.toLong()
    @JvmField val missedColor = ColorPalette.danger.value.toLong()
    @JvmField val accentColor = ColorPalette.accent.value.toLong()
    @JvmField val dangerColor = ColorPalette.danger.value.toLong()
}
