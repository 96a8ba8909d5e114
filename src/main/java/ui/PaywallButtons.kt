/*
 * Wraps app.ui's card and button helpers in composables that take Compose Colors. showSurfaceCard
 * packs the background into a long and adds a 1 dp border, defaulting to a white card with a
 * neutralContainer line. AppPrimaryActionButton passes its arguments straight to
 * showLabeledButton. AppNavRow is a plain full-width TextButton.
 */
package ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** A full-width card in [background] with a [border] line around a column of [content]: app.ui.showSurfaceCard. */
@Composable
fun showSurfaceCard(background: Color = Color.White, border: Color = app.ui.theme.ColorPalette.neutralContainer, content: @Composable ColumnScope.() -> Unit) =
    app.ui.showSurfaceCard(null, background.value.toLong(), 0L, 0f, BorderStroke(1.dp, border), content, currentComposer, 0, 0)

/** The filled full-width button in [color], with its [icon] before the [text]. */
@Composable
fun AppPrimaryActionButton(text: String, action: () -> Unit, icon: ImageVector, color: Color, enabled: Boolean) =
    app.ui.showLabeledButton(text, action, icon = icon, containerColor = color, enabled = enabled)

/** A text-only full-width button. */
@Composable
fun AppNavRow(text: String, action: () -> Any?) {
    // onClick expects Unit, so the lambda calls action and drops its Any? result.
    TextButton(onClick = { action() }, modifier = Modifier.fillMaxWidth()) { Text(text) }
}
