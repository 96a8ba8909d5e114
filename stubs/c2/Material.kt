// Stand-in under R8's short names for Material 3's Text, Icon and CircularProgressIndicator (androidx.compose.material3) as compiled-form callers call them; hands on to them.
package c2

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp


/** Runs composable [content] in the composition of [composer]. */
@Suppress("UNCHECKED_CAST")
private fun emit(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

private fun color(packed: Long): Color = Color(packed.toULong())

object q3_2 {
    /**
     * Text with colours and text units as packed longs; the bits of [default] stand at the positions of
     * Text's own parameters (fontStyle, fontFamily, textDecoration and onTextLayout are never passed),
     * a set bit meaning "Text's default".
     */
    @JvmStatic
    @JvmName("b")
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = text(text, modifier, color, fontSize, null, fontWeight, letterSpacing, null, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, default)

    /** Text with all the parameters that compiled-form callers pass, [default] as in [b]. */
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, composer: Composer, default: Int,
    ) {
        fun given(position: Int) = default and (1 shl position) == 0
        emit(composer) {
            Text(
                text = text,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                color = if (given(2)) color(color) else Color.Unspecified,
                fontSize = if (given(3)) textUnit(fontSize) else TextUnit.Unspecified,
                fontStyle = if (given(4)) fontStyle else null,
                fontWeight = if (given(5)) fontWeight else null,
                letterSpacing = if (given(7)) textUnit(letterSpacing) else TextUnit.Unspecified,
                textDecoration = if (given(8)) textDecoration else null,
                textAlign = if (given(9)) textAlign else null,
                lineHeight = if (given(10)) textUnit(lineHeight) else TextUnit.Unspecified,
                overflow = if (given(11) && overflow == 2) TextOverflow.Ellipsis else if (given(11) && overflow == 3) TextOverflow.Visible else TextOverflow.Clip,
                softWrap = if (given(12)) softWrap else true,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(14)) minLines else 1,
                style = if (given(16) && style != null) style else LocalTextStyle.current,
            )
        }
    }

    /** A TextUnit from its packed long: the type in bits 32 to 39 (1 sp, 2 em), the value's float bits below. */
    private fun textUnit(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed ushr 32 and 0xff) {
            1L -> value.sp
            2L -> value.em
            else -> TextUnit.Unspecified
        }
    }
}

object f0_2 {
    /** Icon(imageVector, contentDescription, modifier, tint); bit 2 of [default] leaves the modifier out, bit 3 the tint. */
    @JvmStatic
    @JvmName("b")
    fun b(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
        emit(composer) {
            Icon(
                icon,
                contentDescription,
                if (default and 4 == 0 && modifier != null) modifier else Modifier,
                if (default and 8 == 0) color(tint) else LocalContentColor.current,
            )
        }
    }
}

object k2_2 {
    /** The indeterminate CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap); a set bit of [default] takes its default. */
    @JvmStatic
    @JvmName("a")
    fun a(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, default: Int) {
        emit(composer) {
            CircularProgressIndicator(
                modifier = if (default and 1 == 0 && modifier != null) modifier else Modifier,
                color = if (default and 2 == 0) color(color) else ProgressIndicatorDefaults.circularColor,
                strokeWidth = if (default and 4 == 0) strokeWidth.dp else ProgressIndicatorDefaults.CircularStrokeWidth,
                trackColor = if (default and 8 == 0) color(trackColor) else ProgressIndicatorDefaults.circularIndeterminateTrackColor,
            )
        }
    }
}
