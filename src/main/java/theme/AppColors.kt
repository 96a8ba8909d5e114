package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.LowStockColor
import app.ui.theme.ColorPalette

/** The theme's colours under the names the medication cards read, as the packed longs compiled-form content passes. */
object AppColors {
    private fun packed(color: Color) = color.value.toLong()

    @JvmField val TextPrimary = packed(ColorPalette.textPrimary)
    @JvmField val TextSecondary = packed(ColorPalette.textSecondary)
    @JvmField val TextMuted = packed(ColorPalette.neutralContent)
    @JvmField val Accent = packed(ColorPalette.accent)
    @JvmField val Warning = packed(LowStockColor)
    @JvmField val BadgeCompleted = packed(ColorPalette.confirm)
    @JvmField val BadgeLastDay = packed(ColorPalette.warning)
    @JvmField val BadgeDaysLeft = packed(ColorPalette.accentContainer)
    @JvmField val accent = Accent
    @JvmField val cardBorder = packed(ColorPalette.neutralContainer)
    @JvmField val cardBackground = packed(ColorPalette.background)
    @JvmField val testAlarmColor = packed(ColorPalette.snoozeContainer)
    @JvmField val testAlarmAccentColor = packed(ColorPalette.textPrimary)
    @JvmField val dangerColor = packed(ColorPalette.danger)
    // The caregiver's patient badge: late doses, or none.
    @JvmField val BadgeActive = packed(ColorPalette.dangerContainer)
    @JvmField val BadgeInactive = packed(ColorPalette.neutralContainer)
    // The profiles' headings and cards, the backup screen's status banner and cards (ProfileScreenContent, AppScreenContent).
    @JvmField val textPrimary = TextPrimary
    @JvmField val textSecondary = TextSecondary
    @JvmField val accentSurface = packed(ColorPalette.accentContainer)
    @JvmField val cardSurface = packed(ColorPalette.Card)
    @JvmField val cardColor = cardSurface
    @JvmField val errorBannerColor = packed(ColorPalette.dangerContainer)
    @JvmField val messageBannerColor = accentSurface
    @JvmField val messageAccentColor = Accent
}
