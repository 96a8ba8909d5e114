/*
 * Holds theme colours as Longs: each field takes a Color's packed ULong value and keeps its bits.
 * Fields are read once, when the object is first used, so a later change in what the theme returns
 * is not seen. Several fields share one source colour, for example primary and c.
 */
package app.compose

import app.ui.theme.LowStockColor
import app.ui.theme.ColorPalette as Theme

/** The theme's colours as the packed longs that compiled-form content passes to Text and Icon. */
object ColorPalette {
    /**
     * toLong reinterprets the ULong's bits, so a value with the top bit set turns negative.
     * Readers must convert back with toULong before building a Color.
     */
    @JvmField val primary = Theme.primary.value.toLong()
    /**
     * urgent and s both hold the danger colour.
     */
    @JvmField val urgent = Theme.danger.value.toLong()
    @JvmField val a = Theme.accent.value.toLong()
    @JvmField val c = Theme.primary.value.toLong()
    @JvmField val d = Theme.confirm.value.toLong()
    @JvmField val f = Theme.textPrimary.value.toLong()
    @JvmField val l = LowStockColor.value.toLong()
    /**
     * q and r both hold textSecondary.
     */
    @JvmField val q = Theme.textSecondary.value.toLong()
    @JvmField val r = Theme.textSecondary.value.toLong()
    @JvmField val s = Theme.danger.value.toLong()

    // The AI consult sheet (ConsultSheetLambda) and its text pieces (ConsultTextLambda).
    @JvmField val titleText = Theme.textPrimary.value.toLong()
    /**
     * Sheet fields repeat theme colours under role names; for example, bodyText equals titleText
     * and f.
     */
    @JvmField val subtitleText = Theme.textSecondary.value.toLong()
    @JvmField val surface = Theme.Card.value.toLong()
    @JvmField val selectedSurface = Theme.accentContainer.value.toLong()
    @JvmField val selectedBorder = Theme.accent.value.toLong()
    @JvmField val outlineBorder = Theme.Border.value.toLong()
    @JvmField val noticeSurface = Theme.warningBackground.value.toLong()
    @JvmField val noticeBorder = Theme.warning.value.toLong()
    @JvmField val bodyText = Theme.textPrimary.value.toLong()
    @JvmField val mutedText = Theme.textSecondary.value.toLong()
    @JvmField val highlightText = Theme.accent.value.toLong()
    @JvmField val accentText = Theme.accent.value.toLong()
    /**
     * The pro button uses the premium colour, which no other field here holds.
     */
    @JvmField val proButton = Theme.premium.value.toLong()
}
