/*
 * Draws a filled tonal button holding an icon, a 6 dp gap and a label, with its colours taken from
 * two packed colour longs. show wraps the button in a composable lambda and runs it with the
 * caller's composer.
 */
package screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** A small tonal chip with an icon and a label, colours as packed longs, as compiled-form content calls it. */
object ActionChips {
    fun show(label: String, icon: ImageVector, contentColor: Long, containerColor: Long, onClick: () -> Unit, composer: Composer, changed: Int) {
        // Color(long.toULong()) turns the bits back into a colour. The bits were packed by
        // Color.value.toLong(), as theme.AppColors does, so the same colour comes back.
        val chip: @Composable () -> Unit = {
            FilledTonalButton(
                onClick = onClick,
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = Color(containerColor.toULong()),
                    contentColor = Color(contentColor.toULong()),
                ),
            ) {
                // The icon has no content description because the label next to it already names
                // the action.
                Icon(icon, contentDescription = null)
                Spacer(Modifier.width(6.dp))
                Text(label)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (chip as (Composer, Int) -> Unit)(composer, 0)
    }
}
