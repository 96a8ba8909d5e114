/*
 * Gives UiComponents the compiled-form entry points that ComposeScreenLambda calls, and a role
 * card for the caregiver's choice. Each extension passes its arguments, the caller's composer and
 * the default mask to another implementation. showTextButtonLabel passes 0 as the changed flags
 * and keeps only bits 3 to 5 of the mask, so a mask of 0x7F arrives as 0x38. CaregiverPathCard
 * builds a composable lambda and runs it in the caller's composition.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette
import components.TextButtons

// The shared buttons, chips and photo under the names that ComposeScreenLambda calls on UiComponents.

fun UiComponents.showLabeledButton(
    text: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
    height: Float, enabled: Boolean, composer: Composer, changed: Int, default: Int,
) = app.ui.showLabeledButton(text, onClick, modifier, icon, containerColor, contentColor, height, enabled, composer, changed, default)

/** A text button with an optional icon: TextButtons.iconTextButton, a plain one without an icon. */
@Suppress("UNUSED_PARAMETER")
fun UiComponents.showTextButtonLabel(
    text: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
    height: Float, enabled: Boolean, composer: Composer, changed: Int, default: Int,
) = TextButtons.iconTextButton(text, icon, onClick, modifier, containerColor, contentColor, composer, 0, default and 0x38)

/** A tonal chip with its icon: [showTonalChip] ([default] bit 3 the modifier, 4 and 5 the colours). */
fun UiComponents.showTonalChip(
    text: String, icon: ImageVector, onClick: () -> Unit, modifier: Modifier?, containerColor: Long, contentColor: Long,
    composer: Composer, changed: Int, default: Int,
) = ComposeButtons.headerButton(text, icon, onClick, modifier, containerColor, contentColor, composer, changed, default)

/**
 * Passes every argument, the changed flags and the mask on unchanged, so the mask keeps the bit
 * meanings of the caller.
 */
fun UiComponents.showFileImageBox(
    photoPath: String?, description: String?, modifier: Modifier?, height: Int, cornerRadius: Int, composer: Composer, changed: Int, default: Int,
) = ComposeButtons.medicationPhoto(photoPath, description, modifier, height, cornerRadius, composer, changed, default)

/** The caregiver's role choice: a selectable card with [icon], [title] and [subtitle]. */
object CaregiverRoleCards {
    // The changed flags are not read; the card always runs with 0 as its flags, so Compose decides
    // on its own whether to skip it.
    @Suppress("UNUSED_PARAMETER")
    fun CaregiverPathCard(title: String, subtitle: String, icon: ImageVector, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        // The card is built as a composable lambda so that it can be run below with the composer
        // the caller hands in.
        val card: @Composable () -> Unit = {
            Surface(
                onClick = onClick, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp),
                color = if (selected) ColorPalette.accentContainer else ColorPalette.neutralContainer,
            ) {
                // Only the container colour depends on selected; the layout is the same for both
                // states.
                Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(icon, contentDescription = null)
                    Column {
                        Text(title, style = MaterialTheme.typography.titleMedium)
                        Text(subtitle, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
        // The cast gives the lambda its compiled shape, a composer and changed flags, which is how
        // the caller's composer can reach it.
        @Suppress("UNCHECKED_CAST")
        (card as (Composer, Int) -> Unit)(composer, 0)
    }
}
