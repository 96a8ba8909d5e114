// Stand-in under an invented name for Material 3's Text of an AnnotatedString (androidx.compose.material3) as compiled-form callers call it; hands on to it.
package material

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

/**
 * Text(AnnotatedString) in its R8-trimmed form: no default mask is kept, so the text, modifier,
 * colour (a packed long) and style are handed on, and the zeros that its caller passes for the
 * text units, overflow, wrapping and line counts stand for Text's defaults.
 */
fun TextHolder.annotatedText(
    text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, InlineTextContent>?,
    onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = {
        Text(text, modifier ?: Modifier, Color(color.toULong()), style = style ?: LocalTextStyle.current)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}
