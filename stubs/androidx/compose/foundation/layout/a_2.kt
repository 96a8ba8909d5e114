// Stand-in under an invented name for Compose's padding and aspect-ratio modifiers (PaddingKt, AspectRatioKt), for compiled-form callers; hands on to them.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    /** Modifier.aspectRatio(ratio). */
    @JvmStatic
    fun b(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)

    /** Modifier.padding(all), in dp. */
    @JvmStatic
    fun e(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Modifier.padding(horizontal, vertical), both in dp. */
    @JvmStatic
    fun f(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** The same, where bit 0 of [default] leaves the horizontal padding at 0 and bit 1 the vertical one. */
    @JvmStatic
    fun g(modifier: Modifier, horizontal: Float, vertical: Int, default: Int): Modifier =
        modifier.padding(if (default and 1 == 0) horizontal.dp else 0.dp, if (default and 2 == 0) vertical.dp else 0.dp)

    /** Modifier.padding(start, top, end, bottom) in dp, where bit n of [default] set leaves side n at 0. */
    @JvmStatic
    fun i(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int): Modifier {
        fun side(position: Int, value: Float) = if (default and (1 shl position) == 0) value.dp else 0.dp
        return modifier.padding(side(0, start), side(1, top), side(2, end), side(3, bottom))
    }
}
