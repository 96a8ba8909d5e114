package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A full-width rounded card whose [content] is a column; a border only when [borderColor] (or a
 * [border]) is given. The one card body: `UiComponents.SectionCard` and `showSectionCard` are this card.
 */
@Composable
fun QuameRex(
    containerColor: Color = Color.White,
    borderColor: Color? = null,
    modifier: Modifier = Modifier,
    border: BorderStroke? = borderColor?.let { BorderStroke(1.dp, it) },
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = containerColor,
        border = border,
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp), content = content)
    }
}

/** A tonal button: [icon] before [text], in [containerColor]. */
@Composable
fun showTonalChip(text: String, onClick: () -> Any?, icon: ImageVector?, containerColor: Color, contentColor: Color = Color.White, enabled: Boolean = true) {
    Button(onClick = { onClick() }, enabled = enabled, colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor)) {
        if (icon != null) {
            Icon(icon, contentDescription = null)
            Spacer(Modifier.width(8.dp))
        }
        Text(text)
    }
}

/** The tonal button under the names that the caregiver's code modal gives its arguments. */
@Composable
fun showTonalChip(items: String, click: () -> Unit, icon: ImageVector?, color: Color = app.ui.theme.ColorPalette.accent, contentColor: Color = Color.White) {
    showTonalChip(text = items, onClick = click, icon = icon, containerColor = color, contentColor = contentColor)
}

/** A small vertical gap between the pieces of a column. */
@Composable
fun spacer() = Spacer(Modifier.height(8.dp))
