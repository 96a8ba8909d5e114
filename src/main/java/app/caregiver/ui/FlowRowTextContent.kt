/*
 * Draws one chip-like entry inside a FlowRow: an icon tinted by the selection state, next to a
 * pill-shaped surface that holds the text. The caller supplies the container and text colors, and
 * only the icon tint depends on selected. The file-level opt-in is needed because FlowRowScope
 * belongs to the experimental layout API.
 */
@file:OptIn(ExperimentalLayoutApi::class)

package app.caregiver.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.theme.ColorPalette
import app.ui.theme.selectedTint
import app.ui.theme.unselectedTint

@Composable
fun FlowRowScope.FlowRowTextContent(
    selected: Boolean,
    icon: ImageVector,
    containerColor: androidx.compose.ui.graphics.Color,
    text: String,
    contentColor: androidx.compose.ui.graphics.Color
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If selected is true the tint is selectedTint, otherwise unselectedTint; the container
        // and text colors stay the same either way.
        val iconTint = if (selected) ColorPalette.selectedTint else ColorPalette.unselectedTint
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = iconTint)
        // A 999.dp corner radius is larger than half of any realistic chip height, so the corners
        // clamp into fully rounded ends.
        Surface(
            shape = RoundedCornerShape(999.dp),
            color = containerColor
        ) {
            // The text color reaches TitleTextContent as the packed Long from Color.value, not as
            // a Color.
            TitleTextContent(
                text,
                contentColor.value.toLong()
            )(currentComposer, 0)
        }
    }
}
