package app.ui

import app.ui.theme.ColorPalette as Theme

/** The theme's colours under the names the form slots (MedicationFormContent) read. */
object ColorPalette {
    val ActionContent = Theme.accent
    val DeleteContent = Theme.danger
    val NoticeContent = Theme.neutralContent
    val SecondaryContent = Theme.textSecondary
    val DoneAccent = Theme.confirm
    val DoneText = Theme.confirm

    val BannerText = Theme.primary
    val BannerButton = Theme.accent
    val LeaveButtonBackground = Theme.dangerContainer
    val LeaveButtonContent = Theme.danger

    // The update modal's text colours.
    val primary = Theme.primary
    val warning = Theme.warning
    val error = Theme.danger
    val secondary = Theme.secondary

    // A pass card's texts and badge, as the packed longs compiled-form content passes.
    @JvmField val badgeBackground = Theme.accentContainer.value.toLong()
    @JvmField val textPrimary = Theme.textPrimary.value.toLong()
    @JvmField val textSecondary = Theme.textSecondary.value.toLong()
    @JvmField val highlight = Theme.accent.value.toLong()
    @JvmField val valueDefault = Theme.textSecondary.value.toLong()
    @JvmField val iconDefault = Theme.neutralContent.value.toLong()
    // A chip row's selected and other icons and a status line's active and default text (ComposeSlotLambda).
    @JvmField val accent = Theme.accent.value.toLong()
    @JvmField val accentMuted = Theme.neutralContent.value.toLong()
    @JvmField val statusActive = Theme.confirm.value.toLong()
    @JvmField val statusDefault = Theme.textSecondary.value.toLong()
}
