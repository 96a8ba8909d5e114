package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import app.caregiver.ui.readFlag
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette
import app.ui.theme.DimenSet

/**
 * The shared buttons in the form compiled-form content calls them: colours as packed longs, sizes
 * in dp, and a mask whose bit n set means "parameter n takes its default".
 */
object UiComponents {
    @Suppress("UNCHECKED_CAST")
    private fun run(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

    private fun given(default: Int, position: Int) = default and (1 shl position) == 0

    /** A filled option, full width, with an optional icon before its text; bit 7 of the mask unset means [enabled] is given. */
    @JvmStatic
    fun SelectedOptionCard(
        text: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
        height: Float, enabled: Boolean, composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        showLabeledButton(
            text, onClick, modifier ?: Modifier, icon,
            containerColor = if (given(default, 4)) Color(containerColor.toULong()) else ColorPalette.accent,
            contentColor = if (given(default, 5)) Color(contentColor.toULong()) else Color.White,
            height = if (given(default, 6)) height.dp else DimenSet.primaryButtonHeight,
            enabled = if (given(default, 7)) enabled else true,
        )
    }

    /** An outlined option, full width, its border in the content colour. */
    @JvmStatic
    fun OptionCard(
        text: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
        height: Float, flag: Boolean, composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        SecondaryButton(
            text, onClick, icon,
            containerColor = if (given(default, 4)) Color(containerColor.toULong()).copy(alpha = 0.08f) else Color.Transparent,
            contentColor = if (given(default, 5)) Color(contentColor.toULong()) else ColorPalette.accent,
            modifier = modifier ?: Modifier,
            height = if (given(default, 6)) height.dp else DimenSet.secondaryButtonHeight,
        )
    }

    /** A text button with an icon before its label. */
    @JvmStatic
    fun ValueLabel(
        text: String, icon: ImageVector, onClick: () -> Unit, modifier: Modifier?, contentColor: Long, labelColor: Long,
        composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        TextButton(onClick = onClick, modifier = modifier ?: Modifier) {
            Icon(icon, contentDescription = null, tint = Color(contentColor.toULong()))
            Spacer(Modifier.width(6.dp))
            Text(text, color = Color(labelColor.toULong()))
        }
    }

    /** The stored photo: showFileImageBox. */
    @JvmStatic
    fun ImageAndCaptureBox(
        photoPath: String?, contentDescription: String?, modifier: Modifier?, height: Float, cornerRadius: Float,
        composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        showFileImageBox(photoPath, contentDescription, modifier ?: Modifier, height.toInt(), cornerRadius.toInt())
    }
}

/** The shared cards and buttons that compiled-form content reaches as UiComponentsKt, in the same form as [UiComponents]. */
object UiComponentsKt {
    @Suppress("UNCHECKED_CAST")
    private fun <T> unchecked(value: Any): T = value as T

    /** Whether a photo card's [state] is checked: readFlag. */
    @JvmStatic
    fun stateValue(state: State<Boolean>?): Boolean = state != null && readFlag(state)

    /** An option of the AI consult: its icon, title over subtitle, and its badge (free, or PRO in the offer's colour while [locked]). */
    @JvmStatic
    fun ConsultOptionCard(
        title: String, subtitle: String, badge: String, locked: Boolean, icon: ImageVector, onClick: Function0<*>, composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            Surface(onClick = { onClick() }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp), color = ColorPalette.neutralContainer) {
                Row(Modifier.padding(14.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(icon, contentDescription = null, tint = if (locked) ColorPalette.premium else ColorPalette.accent)
                    Column(Modifier.weight(1f)) {
                        Text(title, color = ColorPalette.textPrimary, style = MaterialTheme.typography.titleSmall)
                        Text(subtitle, color = ColorPalette.textSecondary, style = MaterialTheme.typography.bodySmall)
                    }
                    Text(badge, color = if (locked) ColorPalette.premium else ColorPalette.confirm, style = MaterialTheme.typography.labelMedium)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A full-width card whose [content] is a column's composable lambda instance; its border in [accentColor]: the card QuameRex. */
    @JvmStatic
    fun SectionCard(
        modifier: Modifier?, containerColor: Long, accentColor: Long, elevation: Float, border: BorderStroke?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) {
        val body: @Composable () -> Unit = {
            QuameRex(
                containerColor = if (default and 2 == 0) Color(containerColor.toULong()) else ColorPalette.background,
                modifier = modifier ?: Modifier,
                border = border ?: BorderStroke(1.dp, Color(accentColor.toULong()).copy(alpha = 0.2f)),
            ) { unchecked<(ColumnScope, Composer, Int) -> Unit>(content)(this, currentComposer, 6) }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The same button, its [onClick] any action. */
    @JvmStatic
    fun primaryButton(
        text: String, onClick: () -> Any?, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
        height: Float, enabled: Boolean, composer: Composer, changed: Int, default: Int,
    ) = ActionButton(text, { onClick() }, modifier, icon, containerColor, contentColor, height, enabled, composer, changed, default)

    @JvmStatic
    fun ActionButton(
        text: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
        height: Float, enabled: Boolean, composer: Composer, changed: Int, default: Int,
    ) = UiComponents.SelectedOptionCard(text, onClick, modifier, icon, containerColor, contentColor, height, enabled, composer, changed, default)
}
