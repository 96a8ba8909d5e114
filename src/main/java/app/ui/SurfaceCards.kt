package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette
import app.ui.theme.DimenSet

// The shared card and buttons in the form compiled-form content calls them: colours as packed
// longs, sizes in dp, and a mask whose bit n set means "parameter n takes its default".

/** A full-width card whose content is a column's composable lambda instance: UiComponentsKt.SectionCard. */
fun showSurfaceCard(
    modifier: Modifier?, containerColor: Long, contentColor: Long, elevation: Float, border: BorderStroke?, content: Any,
    composer: Composer, changed: Int, default: Int,
) = UiComponentsKt.SectionCard(modifier, containerColor, contentColor, elevation, border, content, composer, changed, default)

/** The filled button [showLabeledButton]: UiComponents.SelectedOptionCard. */
fun showLabeledButton(
    text: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
    height: Float, enabled: Boolean, composer: Composer, changed: Int, default: Int,
) = UiComponents.SelectedOptionCard(text, onClick, modifier, icon, containerColor, contentColor, height, enabled, composer, changed, default)

/** The tonal button [showTonalChip] (QuameRex.kt), its colour [containerColor] and its content [contentColor] when given. */
fun showTonalChip(
    text: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
    height: Float, enabled: Boolean, composer: Composer, changed: Int, default: Int,
) {
    fun given(position: Int) = default and (1 shl position) == 0
    val button: @Composable () -> Unit = {
        showTonalChip(
            text, onClick, icon, if (given(4)) Color(containerColor.toULong()) else ColorPalette.accent,
            if (given(5)) Color(contentColor.toULong()) else Color.White, if (given(7)) enabled else true,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (button as (Composer, Int) -> Unit)(composer, 0)
}
