// Stand-in under invented names for Material 3's clickable Surface, Foundation's Image and BorderStroke, and materializeModifier (androidx.compose) as compiled-form content calls them, colours as packed longs; hands on to them.
package app.material

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

private fun emit(composer: Composer, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

object MaterialScreens {
    /** Surface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, border), its content a composable lambda instance (composer, changed). */
    @Suppress("UNUSED_PARAMETER")
    fun Surface(
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, color: Long, contentColor: Long, tonalElevation: Float,
        border: androidx.compose.foundation.BorderStroke?, interactionSource: Any?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = emit(composer) {
        androidx.compose.material3.Surface(onClick = onClick, modifier = modifier, shape = shape, color = Color(color.toULong()), border = border) {
            @Suppress("UNCHECKED_CAST")
            (content as @Composable () -> Unit)()
        }
    }

    fun Image(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, composer: Composer) =
        emit(composer) { Image(bitmap, contentDescription, modifier) }

    fun BorderStroke(width: Dp, color: Long) = androidx.compose.foundation.BorderStroke(width, Color(color.toULong()))
}

fun Composer.materializeModifier(modifier: Modifier): Modifier = app.modifier.ComposedModifiers.materialize(this, modifier)
