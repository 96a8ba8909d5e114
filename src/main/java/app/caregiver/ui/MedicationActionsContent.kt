/*
 * Lays out the body of one scheduled-dose card inside the caller's column: a status row, a dose
 * summary, an optional low-stock badge, Taken and Snooze buttons, and previous/next controls.
 * Every click goes straight to a callback the caller supplies. The class keeps no state of its own
 * and reads the dose item's medication only to decide whether the badge appears.
 */
package app.caregiver.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dose.model.ScheduledDoseItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Snooze
import app.screens.DoseSummary
import app.ui.showLabeledButton
import app.ui.theme.ColorPalette
import app.ui.theme.DimenSet
import com.jalrolio.midosisoffline.R

/**
 * index and doseCount are passed unchanged to both the status row and the navigation controls. The
 * stockCount parameter goes only to the summary and is separate from the medication's own
 * stockCount, which decides whether the badge shows.
 */
class MedicationActionsContent(val medicationHolder: ScheduledDoseItem, val onTaken: Function0<Unit>, val onSnooze: Function0<Unit>, val doseCount: Int, val expanded: Boolean, val index: Int, val medicationName: String, val medicationInfo: String, val stockCount: Int?, val onPrevious: Function0<Unit>, val onNext: Function0<Unit>) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val medication = medicationHolder.medication
        // The badge needs both the low-stock flag and a non-null stock count on the medication.
        // For example, isLowStock true with stockCount null shows nothing, whatever the stockCount
        // constructor value is.
        val lowStockVisible = medication.isLowStock && medication.stockCount != null

        // Each FlowRow fills the width and wraps its children onto new lines when they do not fit,
        // leaving the given vertical gap between wrapped lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            PatientStatusRow(doseCount, index, medicationName, expanded).Content(this)
        }

        FlowRow(
            modifier = Modifier.fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            DoseSummary(medicationHolder, medicationInfo, stockCount, 5)(this)
        }

        if (lowStockVisible) {
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = ColorPalette.warningBackground,
                border = BorderStroke(1.dp, ColorPalette.warning),
            ) {
                // The badge is only composed when lowStockVisible holds. It receives the whole
                // dose item, not the flag or the count.
                HomeBadgeContent(0, medicationHolder)()
            }
        }

        // Taken and Snooze actions.
        val taken = stringResource(R.string.home_action_taken)
        val takenColors = Icons.Filled.Check
        val takenBg = ColorPalette.confirm
        val takenText = Color.White
        // Taken takes its height from the shared dimension set, while Snooze below uses a fixed 56
        // dp, so the two buttons differ whenever that dimension is not 56 dp.
        val takenSpacing = DimenSet.actionButtonHeight
        showLabeledButton(text = taken, onClick = onTaken, icon = takenColors, containerColor = takenBg, contentColor = takenText, height = takenSpacing)

        val snooze = stringResource(R.string.home_action_snooze)
        val snoozeColors = Icons.Filled.Snooze
        val snoozeBg = ColorPalette.warning
        val snoozeText = ColorPalette.textPrimary
        showLabeledButton(text = snooze, onClick = onSnooze, icon = snoozeColors, containerColor = snoozeBg, contentColor = snoozeText, height = 56.dp)

        // Navigation between doses, only shown when there is more than one.
        if (doseCount > 1) {
            FlowRow(
                modifier = Modifier.fillMaxWidth(1.0f),
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                HomeStackControls(onPrevious, onNext, index, doseCount)(this)
            }
        }
    }
}
