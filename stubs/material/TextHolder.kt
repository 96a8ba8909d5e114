// Stand-in under an invented name for Material 3 Text as compiled-form callers call it; hands on to it.
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.TextStyle

/**
 * Material 3 `Text` in the shape its compiled callers use: colours and text units as their packed
 * longs, the bits of [default] at the positions of Text's own parameters (fontWeight, fontFamily,
 * textAlign and onTextLayout are never passed), so a set bit means "Text's default".
 */
object TextHolder {
    @JvmStatic
    @JvmName("text")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, letterSpacing: Long,
        textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        c2.q3_2.text(text, modifier, color, fontSize, fontStyle, null, letterSpacing, textDecoration, null, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, default)
    }
}
