package app.compose

import app.ui.theme.LowStockColor
import app.ui.theme.ColorPalette as Theme

/** The theme's colours as the packed longs that compiled-form content passes to Text and Icon. */
object ColorPalette {
    @JvmField val primary = Theme.primary.value.toLong()
    @JvmField val urgent = Theme.danger.value.toLong()
    @JvmField val a = Theme.accent.value.toLong()
    @JvmField val c = Theme.primary.value.toLong()
    @JvmField val d = Theme.confirm.value.toLong()
    @JvmField val f = Theme.textPrimary.value.toLong()
    @JvmField val l = LowStockColor.value.toLong()
    @JvmField val q = Theme.textSecondary.value.toLong()
    @JvmField val r = Theme.textSecondary.value.toLong()
    @JvmField val s = Theme.danger.value.toLong()
}
