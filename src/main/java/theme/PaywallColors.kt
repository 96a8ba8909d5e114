/*
 * Names the paywall's colours and card corner radius as top-level values that point at palette
 * entries. SuccessColor and ActivationBorder both read confirm, so changing that entry changes
 * both.
 */
package theme

import app.ui.theme.ColorPalette

// The paywall's colours and card radius, from the app's palette.
val BrandColor = ColorPalette.accent
val BrandSurface = ColorPalette.accentContainer
val SuccessColor = ColorPalette.confirm
val SuccessSurface = ColorPalette.successContainer
val DangerColor = ColorPalette.danger
val DangerSurface = ColorPalette.dangerContainer
val MutedColor = ColorPalette.neutralContent
val MutedSurface = ColorPalette.neutralContainer
val ActivationBorder = ColorPalette.confirm
val ActivationSurface = ColorPalette.background
val PriceAccent = ColorPalette.primary
/**
 * These are Colors. AppColors.TextPrimary in the same package is a packed Long instead.
 */
val TextPrimary = ColorPalette.textPrimary
val TextSecondary = ColorPalette.textSecondary
val CardCornerRadius = app.ui.theme.DimenSet.cardCorner
