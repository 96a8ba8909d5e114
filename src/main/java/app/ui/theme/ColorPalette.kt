package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's colours: a calm blue for actions, green for confirming, amber for snoozing, red for danger. */
object ColorPalette {
    val primary = Color(0xFF1B3A5C)
    val secondary = Color(0xFF4A5D70)
    val accent = Color(0xFF1E6FD9)
    val accentContainer = Color(0xFFDCE9FB)
    val confirm = Color(0xFF2E7D32)
    val successContainer = Color(0xFFE6F4EA)
    val snoozeContainer = Color(0xFFFFE8B3)
    val background = Color(0xFFF6F8FB)
    val textPrimary = Color(0xFF1B2733)
    val textSecondary = Color(0xFF55636F)
    val buttonContainer = Color(0xFFEAF1FB)
    val warning = Color(0xFFF2B233)
    val warningBackground = Color(0xFFFFF6E0)
    val danger = Color(0xFFC62828)
    val dangerContainer = Color(0xFFFDE7E7)
    val neutralContainer = Color(0xFFE8EDF2)
    val neutralContent = Color(0xFF3D4B57)
    val outline = neutralContainer

    @JvmStatic
    @get:JvmName("getTextColor")
    val textColor = Color(0xFF1B3A5C)

    // The settings' alarm health and licence cards.
    @get:JvmName("getPrimaryTone") val Primary = primary
    @get:JvmName("getTextSecondaryTone") val TextSecondary = textSecondary
    @get:JvmName("getAccentTone") val Accent = accent

    // The profile cards (ProfileCardContent).
    @get:JvmName("getTextPrimaryTone") val TextPrimary = textPrimary
    val Divider = outline
    val AccentSurface = accentContainer
    val AlertContainer = dangerContainer
    val OnAlertContainer = danger
    val success = confirm
    val successText = confirm
    val previewText = textSecondary

    // The caregiver screen's cards.
    val Card = Color.White
    val AccentText = Color.White
    val SelectedCard = accentContainer
    val Border = Color(0xFFD5DEE8)
    val MutedText = textSecondary
    @get:JvmName("getWarningTone") val Warning = warning
    @get:JvmName("getSuccessTone") val Success = confirm
    // The PRO offer's colour (the report's unlock chip).
    val premium = Color(0xFF8A5A00)
    // The paywall's pass cards: the recommended pass's and the others'.
    val HighlightedContainer = accentContainer
    val DefaultContainer = neutralContainer
    val HighlightedContent = accent
    val DefaultContent = neutralContent
    // A status title's badge.
    val badgeBackground = accentContainer
}

/** The colour of the low-stock badge. */
val LowStockColor = Color(0xFFB26A00)
