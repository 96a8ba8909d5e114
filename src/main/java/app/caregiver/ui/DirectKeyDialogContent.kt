/*
 * Shows one of three layouts for the key dialog inside the caller's column: a title with Scan and
 * Manual buttons, the same two buttons plus Cancel, or three stacked text fields. The three
 * MutableState objects belong to the caller and must hold the type each layout reads. In mode 0
 * the first state must hold a Boolean. In every mode other than 0 and 1, all three must hold
 * Strings. Each button or field gets a handler that remember builds once and ties to one of the
 * states.
 */
package app.caregiver.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.caregiver.ui.StateResetAction as NavigationAction
import app.screens.TextValueSetter
import app.ui.icons.KeyIcon
import app.ui.icons.ScanIcon
import app.ui.showLabeledButton
import app.ui.showTonalChip
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R

/**
 * Content of the direct-device key dialog; [mode] selects which of the three layouts is shown.
 */
class DirectKeyDialogContent(
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val mode: Int,
) {
    /**
     * Must run during composition inside a Column, because it emits its children one after another
     * and leaves the stacking to that column.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Any mode other than 0 or 1, negative values included, falls to the text-field layout, so
        // mode 2 and mode 7 draw the same fields.
        when (mode) {
            0 -> {
                // title with [Scan QR] / [Enter manually]
                val title = stringResource(R.string.direct_already_have_key_title)
                val titleStyle = MaterialTheme.typography.titleLarge
                Text(
                    text = title,
                    color = ColorPalette.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = titleStyle,
                )
                val scanLabel = stringResource(R.string.direct_scan_qr_button)
                val scanColors = ScanIcon.icon
                val scanBg = ColorPalette.primary
                // Both buttons in this layout are enabled only while the first state's flag is
                // false. The Manual button reads firstState.value directly, so a first state that
                // does not hold a Boolean throws ClassCastException there.
                val scanEnabled = !readFlag(firstState as State<Boolean>)
                // remember has no key here, so this handler is created on the first composition
                // and reused on later ones. It stays bound to the second state object captured at
                // that time.
                val onScan = remember { StateSetterAction(2, secondState) }
                showTonalChip(text = scanLabel, onClick = onScan, icon = scanColors, containerColor = scanBg, enabled = scanEnabled)
                val manualLabel = stringResource(R.string.direct_manual_key_button)
                val manualColors = KeyIcon.icon
                val manualEnabled = !(firstState.value as Boolean)
                val onManual = remember { StateSetterAction(3, thirdState) }
                // This cast works only if the remembered handler is a () -> Unit at runtime;
                // otherwise composition throws ClassCastException.
                showLabeledButton(text = manualLabel, onClick = onManual as () -> Unit, icon = manualColors, enabled = manualEnabled)
            }

            1 -> {
                // options: [Scan QR] / [Enter manually] / Cancel
                val scanLabel = stringResource(R.string.direct_scan_qr_button)
                val scanColors = ScanIcon.icon
                val scanBg = ColorPalette.primary
                // Unlike mode 0, these handlers receive both the first state and a target state.
                // The buttons here have no enabled flag, so they can always be clicked.
                val onScan = remember { NavigationAction(firstState, secondState, 3) }
                showTonalChip(text = scanLabel, onClick = onScan, icon = scanColors, containerColor = scanBg)
                val manualLabel = stringResource(R.string.direct_manual_key_button)
                val manualColors = KeyIcon.icon
                val onManual = remember { NavigationAction(firstState, thirdState, 4) }
                showLabeledButton(text = manualLabel, onClick = onManual as () -> Unit, icon = manualColors)
                val cancelLabel = stringResource(R.string.action_cancel)
                val cancelBg = ColorPalette.neutralContainer
                val cancelText = ColorPalette.neutralContent
                // Cancel acts on the first state alone and is built the same way as the mode-0
                // handlers.
                val onCancel = remember { StateSetterAction(4, firstState) }
                showLabeledButton(text = cancelLabel, onClick = onCancel as () -> Unit, containerColor = cancelBg, contentColor = cancelText)
            }

            else -> {
                // text fields bound to the three states
                val value1 = firstState.value as String
                val style1 = MaterialTheme.typography.titleMedium
                val m1 = Modifier.fillMaxWidth(1.0f)
                // Each field casts its state's value to String on every recomposition, so a first
                // state still holding a Boolean would throw here. Each change handler is
                // remembered once and writes back only to its own state.
                val onChange1 = remember { TextValueSetter(27, firstState) }
                OutlinedTextField(value = value1, onValueChange = onChange1, modifier = m1, textStyle = style1, label = DirectKeyDialogTexts.firstLabel, placeholder = DirectKeyDialogTexts.firstPlaceholder)
                val value2 = secondState.value as String
                val style2 = MaterialTheme.typography.bodyLarge
                val m2 = Modifier.fillMaxWidth(1.0f)
                val onChange2 = remember { TextValueSetter(28, secondState) }
                OutlinedTextField(value = value2, onValueChange = onChange2, modifier = m2, textStyle = style2, label = DirectKeyDialogTexts.secondLabel, placeholder = DirectKeyDialogTexts.secondPlaceholder)
                val value3 = thirdState.value as String
                val style3 = MaterialTheme.typography.bodyLarge
                val m3 = Modifier.fillMaxWidth(1.0f)
                val onChange3 = remember { InputValueSetter(1, thirdState) }
                // Only the third field asks for at least two visible lines. It also uses a
                // different setter type from the first two fields.
                OutlinedTextField(value = value3, onValueChange = onChange3, modifier = m3, textStyle = style3, label = DirectKeyDialogTexts.thirdLabel, placeholder = DirectKeyDialogTexts.thirdPlaceholder, minLines = 2)
            }
        }
    }
}
