/*
 * Composable modifier factory that reads the current selection handle color and appends a
 * drawWithCache modifier, which draws the cursor handle tinted in that color. The draw callback is
 * remembered across recompositions.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.foundation.text.selection.LocalTextSelectionColors as LocalSelectionColors

class CursorBrushContent : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(a0: Modifier, composeScope: Composer, p3: Int): Modifier {
        composeScope.startReplaceGroup(-2126899193)
        val resolve = composeScope.consume(LocalSelectionColors).handleColor
        val changed = composeScope.changed(resolve)
        var b2 = composeScope.rememberedValue()
        // A new callback is made on first composition or when the handle color changed; otherwise
        // the remembered one is reused.
        if (changed || b2 === Composer.Empty) {
            b2 = ColorFilterContent(resolve.value.toLong(), 0)
            composeScope.updateRememberedValue(b2)
        }
        @Suppress("UNCHECKED_CAST")
        val result = a0.then(Modifier.drawWithCache(b2 as (CacheDrawScope) -> DrawResult))
        composeScope.endReplaceGroup()
        return result
    }

    companion object {
        @JvmField
        val instance = CursorBrushContent()
    }
}
