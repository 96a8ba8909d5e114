package app.support

import app.ui.theme.ColorPalette as Theme

/** The theme's colours as the packed longs that compiled-form content passes to Text and Icon. */
object ColorPalette {
    @JvmField val PrimaryColor = Theme.textPrimary.value.toLong()
    @JvmField val SecondaryFontColor = Theme.textSecondary.value.toLong()
    @JvmField val HeadingColor = Theme.primary.value.toLong()
    @JvmField val AccentColor = Theme.accent.value.toLong()
    @JvmField val ActionColor = Theme.accent.value.toLong()
    @JvmField val CtaColor = Theme.accent.value.toLong()
    @JvmField val SuccessColor = Theme.confirm.value.toLong()
    @JvmField val AlertColor = Theme.warning.value.toLong()
    @JvmField val NoticeColor = Theme.textPrimary.value.toLong()
}

/** Paddings of sheet content, in dp: the shared sizes (DimenSet). */
object Dimens {
    @JvmField val horizontalPadding = app.ui.theme.DimenSet.sheetPadding.value
    @JvmField val bottomPadding = app.ui.theme.DimenSet.sheetBottomPadding.value
}
