// Stand-in under invented names for Material 3's Text, Icon and Surface (androidx.compose.material3) as compiled-form callers call them; hands on to them.
package app.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Shape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration

object TextComposables {
    /** Text in its compiled form: see material.TextHolder. */
    @JvmStatic
    @JvmName("Text")
    fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, letterSpacing: Long,
        textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = material.TextHolder.text(
        text, modifier, color, fontSize, fontStyle, letterSpacing, textDecoration, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, default,
    )
}

object IconComposables {
    /** Icon(imageVector, contentDescription, modifier, tint), the tint as its packed long. */
    @JvmStatic
    fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
        val content: @Composable () -> Unit = {
            Icon(imageVector, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

typealias TextHolder = material.TextHolder

/**
 * Material 3 Surface as compiled-form callers call it: colours as packed longs, [content] a
 * composable lambda instance, bit n of the mask set meaning "parameter n takes its default".
 */
object ButtonRenderer {
    @Suppress("UNCHECKED_CAST")
    private fun run(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

    /** Material 3 AssistChip with [text] and a leading [icon] tinted [iconColor]; bit 5 of [default] set: the chip's own container colour. */
    @JvmStatic
    fun iconChip(
        text: String, icon: ImageVector, onClick: () -> Unit, modifier: Modifier?, iconColor: Long, containerColor: Long,
        composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        AssistChip(
            onClick = onClick,
            label = { Text(text) },
            modifier = modifier ?: Modifier,
            leadingIcon = { Icon(icon, null, tint = Color(iconColor.toULong())) },
            colors = if (default and 32 == 0) AssistChipDefaults.assistChipColors(containerColor = Color(containerColor.toULong())) else AssistChipDefaults.assistChipColors(),
        )
    }

    /**
     * Unlike Material 3's clickable Surface, which tints by the tonal elevation it is given and
     * reports presses to a supplied interaction source, this one drops tonalElevation and
     * interactionSource.
     */
    @JvmStatic
    fun clickableSurface(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape, color: Long, contentColor: Long,
        tonalElevation: Float, border: BorderStroke?, interactionSource: Any?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        val background = Color(color.toULong())
        Surface(
            onClick = onClick,
            modifier = modifier ?: Modifier,
            enabled = if (default and 4 == 0) enabled else true,
            shape = shape,
            color = background,
            contentColor = if (default and 32 == 0) Color(contentColor.toULong()) else contentColorFor(background),
            border = border,
        ) { (content as Function2<Composer, Int, Unit>)(currentComposer, 0) }
    }

    /**
     * Unlike Material 3's Surface, which draws a shadow and can tint its colour by elevation, this
     * one drops tonalElevation and shadowElevation, so it draws neither.
     */
    @JvmStatic
    fun surface(
        modifier: Modifier?, shape: Shape, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        val background = Color(color.toULong())
        Surface(
            modifier = modifier ?: Modifier,
            shape = shape,
            color = background,
            contentColor = if (default and 8 == 0) Color(contentColor.toULong()) else contentColorFor(background),
            border = if (default and 64 == 0) border else null,
        ) { (content as Function2<Composer, Int, Unit>)(currentComposer, 0) }
    }
}
