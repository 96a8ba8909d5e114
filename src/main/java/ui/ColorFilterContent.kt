/*
 * Serves as either a draw-cache callback or a semantics block, chosen by kind; value holds packed
 * Color bits for kind 0 and a handle position otherwise. The caller must pass a CacheDrawScope for
 * kind 0 and a SemanticsPropertyReceiver for every other kind, or the cast fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.BlendModeColorFilterHelper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.page.SelectionHandleInfo
import app.page.SelectionHandles
import handlers.HandleDrawer
import handles.HandleImages

/** Depending on [kind], draws the cursor handle tinted with [value] or publishes the cursor handle position [value]. */
class ColorFilterContent(val value: Long, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg as CacheDrawScope
                // Uses half the smaller side, so a 40 by 24 scope gives a size of 12.
                val size = scope.size.minDimension / 2f
                val rad = HandleImages.create(scope, size)
                // Rebuilds the Color from its packed bits; CursorBrushContent stores
                // handleColor.value here.
                val color = Color(value.toULong())
                // API 29 and up use the platform blend-mode filter; older releases fall back to a
                // PorterDuff filter with the matching SrcIn mode.
                val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                    BlendModeColorFilterHelper.BlendModeColorFilter(color, BlendMode.SrcIn)
                } else {
                    val blendFunction = color.toArgb()
                    val blendFunc = BlendMode.SrcIn.toPorterDuffMode()
                    PorterDuffColorFilter(blendFunction, blendFunc)
                }
                val filterColor = BlendModeColorFilter(color, BlendMode.SrcIn, filter)
                return scope.onDrawWithContent(HandleDrawer(size, rad, filterColor))
            }
            else -> {
                val receiver = arg as SemanticsPropertyReceiver
                val drawCursor = SelectionHandles.HandleInfoKey
                val handle = HandleKind.Cursor
                val resolve = value
                // Publishes value as the cursor handle position; the 2 and true arguments are
                // passed through unchanged.
                receiver[drawCursor] = SelectionHandleInfo(handle, resolve, 2, true)
                return Unit
            }
        }
    }
}
