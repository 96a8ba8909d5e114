package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette
import app.ui.theme.DimenSet

// The shared buttons, card and photo as the content blocks (ComposeScreenBlock) call them: colours
// as packed longs, sizes in dp, and a mask whose bit n set means "parameter n takes its default".

/** The filled button: [showLabeledButton]. */
fun ComposeButtons.primaryButton(
    text: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
    height: Float, enabled: Boolean, composer: Composer, changed: Int, default: Int,
) = showLabeledButton(text, onClick, modifier, icon, containerColor, contentColor, height, enabled, composer, changed, default)

/** The outlined button: [SecondaryButton]. */
@Suppress("UNUSED_PARAMETER")
fun ComposeButtons.secondaryButton(
    text: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
    height: Float, enabled: Boolean, composer: Composer, changed: Int, default: Int,
) {
    fun given(position: Int) = default and (1 shl position) == 0
    val button: @Composable () -> Unit = {
        SecondaryButton(
            text, onClick, icon,
            containerColor = if (given(4)) Color(containerColor.toULong()) else Color.Transparent,
            contentColor = if (given(5)) Color(contentColor.toULong()) else ColorPalette.accent,
            modifier = modifier ?: Modifier,
            height = if (given(6)) height.dp else DimenSet.secondaryButtonHeight,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (button as (Composer, Int) -> Unit)(composer, 0)
}

/** A header's tonal button with its icon: [showTonalChip]. */
fun ComposeButtons.headerButton(
    text: String, icon: ImageVector, onClick: () -> Unit, modifier: Modifier?, containerColor: Long, contentColor: Long,
    composer: Composer, changed: Int, default: Int,
) = showTonalChip(
    text, onClick, modifier, icon, containerColor, contentColor, 0f, true, composer, 0,
    (default shr 3 and 1) * 4 or (default shr 4 and 1) * 16 or (default shr 5 and 1) * 32 or 192,
)

/** The medication's stored photo: [showFileImageBox]. */
@Suppress("UNUSED_PARAMETER")
fun ComposeButtons.medicationPhoto(
    photoPath: String?, description: String?, modifier: Modifier?, height: Int, cornerRadius: Int, composer: Composer, changed: Int, default: Int,
) {
    val photo: @Composable () -> Unit = { showFileImageBox(photoPath, description, modifier ?: Modifier, height, cornerRadius) }
    @Suppress("UNCHECKED_CAST")
    (photo as (Composer, Int) -> Unit)(composer, 0)
}

/** The surface of a toggle: [showSurfaceCard]. */
fun ComposeButtons.toggleSurface(
    modifier: Modifier?, containerColor: Long, contentColor: Long, elevation: Float, border: BorderStroke?, content: Any,
    composer: Composer, changed: Int, default: Int,
) = showSurfaceCard(modifier, containerColor, contentColor, elevation, border, content, composer, changed, default)
