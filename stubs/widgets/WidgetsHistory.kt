// Stand-in under invented names for Material 3's Text, Icon, CircularProgressIndicator and LocalTypography (androidx.compose.material3) as compiled-form callers call them; hands on to them.
package widgets

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

object TypographyLocals {
    @JvmField val current: CompositionLocal<Typography> = c2.v3_2.a
}

object TextLabel {
    fun show(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = c2.q3_2.b(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}

object IconView {
    fun show(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        c2.f0_2.b(icon, contentDescription, modifier, tint, composer, changed, default)
}

object ProgressSpinner {
    /**
     * Takes the stroke width as a whole number, unlike Material 3's CircularProgressIndicator,
     * whose Dp width may be fractional; it is widened to a float before being handed on.
     */
    fun show(modifier: Modifier?, color: Long, strokeWidth: Int, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, default: Int) =
        c2.k2_2.a(modifier, color, strokeWidth.toFloat(), trackColor, strokeCap, composer, changed, default)
}
