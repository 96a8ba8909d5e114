/*
 * Turns the theme's Compose colours into packed Long values (Color.value, a ULong, reinterpreted
 * with toLong) for the schedule pieces to pass to Surface, Text and BorderStroke;
 * Color(x.toULong()) turns them back, as ComposeButtonsBlock does. Several names share one theme
 * colour, so changing a theme colour moves every name that reads it.
 */
package app.theme

import app.ui.theme.ColorPalette as Theme

/** The theme's colours as the packed longs that the schedule pieces pass to Surface, Text and BorderStroke. */
object ColorPalette {
    @JvmField val accent = Theme.accent.value.toLong()
    @JvmField val accentContainer = Theme.accentContainer.value.toLong()
    @JvmField val heading = Theme.primary.value.toLong()
    /**
     * primary reads the theme's accent, not Theme.primary; heading and primaryDark are the ones
     * that carry Theme.primary, and upcoming is accent too.
     */
    @JvmField val primary = Theme.accent.value.toLong()
    @JvmField val primaryDark = Theme.primary.value.toLong()
    @JvmField val surface = Theme.buttonContainer.value.toLong()
    @JvmField val cardBackground = Theme.accentContainer.value.toLong()
    @JvmField val chipBackground = Theme.neutralContainer.value.toLong()
    @JvmField val outline = Theme.neutralContent.value.toLong()
    @JvmField val textPrimary = Theme.textPrimary.value.toLong()
    /**
     * A fixed white, not a theme colour, so no theme change reaches it.
     */
    @JvmField val onPrimary = androidx.compose.ui.graphics.Color.White.value.toLong()
    @JvmField val dimmed = Theme.textSecondary.value.toLong()
    @JvmField val neutral = Theme.textPrimary.value.toLong()
    @JvmField val textSecondary = Theme.textSecondary.value.toLong()
    @JvmField val cardText = Theme.textPrimary.value.toLong()
    @JvmField val sectionTitle = Theme.textSecondary.value.toLong()
    @JvmField val chipBorder = Theme.neutralContent.value.toLong()
    @JvmField val doneText = Theme.confirm.value.toLong()
    @JvmField val body = Theme.textPrimary.value.toLong()
    @JvmField val overdue = Theme.danger.value.toLong()
    @JvmField val upcoming = Theme.accent.value.toLong()

    // The caregiver's patient card: the traffic light of each dose (taken green, pending amber,
    // late red), its sync line and its actions.
    @JvmField val secondaryText = Theme.textSecondary.value.toLong()
    @JvmField val success = Theme.confirm.value.toLong()
    @JvmField val successBackground = Theme.successContainer.value.toLong()
    /**
     * pending pairs the theme's premium colour with warningBackground, as success and alert pair
     * theirs with their containers.
     */
    @JvmField val pending = Theme.premium.value.toLong()
    @JvmField val pendingBackground = Theme.warningBackground.value.toLong()
    @JvmField val alert = Theme.danger.value.toLong()
    @JvmField val alertBackground = Theme.dangerContainer.value.toLong()
    /**
     * A literal colour, not taken from the theme.
     */
    @JvmField val messaging = androidx.compose.ui.graphics.Color(0xFF1E8E4E).value.toLong()
}
