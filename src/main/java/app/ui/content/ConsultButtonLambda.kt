/*
 * Builds the inside of a consult button as a Compose function that takes the composer and a change
 * mask. An optional icon and a fixed-width spacer come first, then a centered label in the theme's
 * labelLarge style. The variant picks only the icon size and spacer width: 24 dp and 10 dp for
 * variant 0, and 26 dp and 12 dp for any other value.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.content

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import c2.f0_2.b as Icon
import c2.v3_2.a as LocalTypography
import c2.q3_2.b as Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.layout.LayoutHelpers as LayoutCalls

/**
 * Button content: an optional leading icon followed by a centered label. Variant 0 is sized for
 * outlined buttons, any other variant for filled buttons.
 */
class ConsultButtonLambda(
    val icon: ImageVector?,
    val label: String,
    val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is ignored. When the mask bits selected by 0x11 equal 16 and the composer is skipping,
     * skipToGroupEnd reuses the earlier output. Any other mask, such as 17 or 0, redraws the icon
     * and label.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The replace group wraps only the optional icon and spacer. Adding or
                    // removing the icon between compositions then stays inside this group and does
                    // not shift the label's slots.
                    composer.startReplaceGroup(1754695866)
                    val icon = this.icon
                    if (icon != null) {
                        Icon(icon, null, Modifier.size(24.dp), 0L, composer, 432, 8)
                        LayoutCalls.spacer(composer, Modifier.width(10.dp))
                    }
                    composer.endReplaceGroup()
                    val style = composer.consume(LocalTypography).labelLarge
                    val align = TextAlign.Center
                    Text(label, null, 0L, 0L, null, 0L, align, 0L, 0, true, 0, 0, style, composer, 0, 384, 60926)
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch has its own group key, so the two sizings never share remembered
                    // slots.
                    composer.startReplaceGroup(-352484006)
                    val icon = this.icon
                    if (icon != null) {
                        Icon(icon, null, Modifier.size(26.dp), 0L, composer, 432, 8)
                        LayoutCalls.spacer(composer, Modifier.width(12.dp))
                    }
                    composer.endReplaceGroup()
                    val style = composer.consume(LocalTypography).labelLarge
                    val align = TextAlign.Center
                    Text(label, null, 0L, 0L, null, 0L, align, 0L, 0, true, 0, 0, style, composer, 0, 384, 60926)
                }
                return Unit
            }
        }
    }
}
