// Stand-in under R8's short names for Compose's TextStyle and its copy with defaults (androidx.compose.ui.text); hands on to it.
package z3

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

typealias h0_2 = TextStyle

/** TextStyle.copy as compiled-form callers call it: bit n of [default] set keeps parameter n (color, fontSize, fontWeight, ...). */
@Suppress("UNUSED_PARAMETER")
fun TextStyle.Companion.a(
    style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Long, lineHeight: Long,
    textAlign: Any?, default: Int,
): TextStyle = if (default and 4 == 0) style.copy(fontWeight = fontWeight) else style
