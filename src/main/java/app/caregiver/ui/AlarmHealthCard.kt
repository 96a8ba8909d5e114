/*
 * Renders the alarm-health section of a settings column: a title row and body text, then one line
 * of status or action for each check. Each constructor flag picks a branch. The exact-alarm flag
 * shows either a confirmation item or a button. The battery flag shows either an accented surface
 * plus a guide chip or a fix chip. Notifications add a chip only when disabled. Click handlers are
 * created through remember, so recompositions reuse the same handler objects. Both battery chips
 * act on the one batteryGuideState.
 */
package app.caregiver.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BatteryAlert
import androidx.compose.material.icons.rounded.NotificationsActive
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.camera3.SettingsAction
import app.ui.showLabeledButton
import app.ui.showTonalChip
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R
import f9.c0_2
import vision.text.internal.s1_2

/** Card content showing exact-alarm, battery and notification status with fix actions. */
class AlarmHealthCard(
    val exactAlarmAllowed: Boolean,
    val context: Context,
    val batteryUnrestricted: Boolean,
    val notificationsEnabled: Boolean,
    val batteryGuideState: MutableState<Boolean>,
) {
    /**
     * Called with the ColumnScope of the enclosing column. The scope parameter is never read, so
     * each element below is emitted in order into that column.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                c0_2.a(),
                null,
                Modifier.size(30.dp),
                tint = ColorPalette.Primary
            )
            Text(
                text = stringResource(R.string.settings_alarm_health_title),
                style = MaterialTheme.typography.titleLarge
            )
        }
        Text(
            text = stringResource(R.string.settings_alarm_health_body),
            color = ColorPalette.TextSecondary,
            style = MaterialTheme.typography.bodyLarge
        )
        // Exactly one exact-alarm element appears: a read-only item when the flag is true,
        // otherwise a button whose handler is a SettingsAction built from the context and code 9.
        if (exactAlarmAllowed) {
            SettingsItem(stringResource(R.string.settings_exact_alarm_ok))
        } else {
            // remember(context) rebuilds the handler only when a different Context arrives, so the
            // same object survives recompositions.
            showLabeledButton(
                text = stringResource(R.string.settings_exact_alarm_fix),
                onClick = remember(context) { SettingsAction(context, 9) },
                icon = c0_2.a(),
                containerColor = ColorPalette.Primary
            )
        }
        // When battery use is unrestricted, the card shows a bordered accent surface with fixed
        // content plus a chip to view the guide. When it is restricted, only the fix chip shows.
        if (batteryUnrestricted) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
                color = ColorPalette.AccentSurface,
                border = BorderStroke(1.dp, ColorPalette.Accent),
                content = ProfileLambdaSetF.defaultLambda as @Composable () -> Unit
            )
            // Both battery chips wrap the same batteryGuideState in a StateSetterAction and differ
            // only in the code passed: 19 here, 20 in the restricted branch.
            showTonalChip(
                text = stringResource(R.string.battery_guide_view_button),
                onClick = remember { StateSetterAction(19, batteryGuideState) },
                icon = s1_2.a(),
                containerColor = ColorPalette.Primary
            )
        } else {
            showTonalChip(
                text = stringResource(R.string.settings_battery_fix),
                onClick = remember { StateSetterAction(20, batteryGuideState) },
                icon = Icons.Rounded.BatteryAlert,
                containerColor = ColorPalette.Primary
            )
        }
        // Nothing is shown for notifications when they are enabled. The chip uses alert container
        // colours, unlike the primary-coloured chips above.
        if (!notificationsEnabled) {
            showTonalChip(
                text = stringResource(R.string.settings_notifications_fix),
                onClick = remember(context) { SettingsAction(context, 10) },
                icon = Icons.Rounded.NotificationsActive,
                containerColor = ColorPalette.AlertContainer,
                contentColor = ColorPalette.OnAlertContainer
            )
        }
    }
}
