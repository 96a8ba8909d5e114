// Stand-in under R8's short names for Material 3's Surface and clickable Surface (androidx.compose.material3) as compiled-form callers call them; hands on to them.
package c2

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object h3_2 {
    /** Surface, colours as packed longs: see app.material.ButtonRenderer.surface. */
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = app.material.ButtonRenderer.surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, default)

    /** The clickable Surface: see app.material.ButtonRenderer.clickableSurface. */
    @JvmStatic
    fun b(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape, color: Long, contentColor: Long,
        tonalElevation: Float, border: BorderStroke?, interactionSource: Any?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = app.material.ButtonRenderer.clickableSurface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, border, interactionSource, content, composer, changed, default)
}
