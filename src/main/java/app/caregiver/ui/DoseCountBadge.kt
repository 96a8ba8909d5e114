/*
 * Draws one dosage's slot in a flow row: a text badge counting the remaining days when there are
 * any, otherwise a gap, and then the medication status row for the dosage amount at the given
 * timestamp.
 */
@file:OptIn(ExperimentalLayoutApi::class, InternalComposeApi::class)

package app.caregiver.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier

import com.jalrolio.midosisoffline.R

import app.layout.Gap
import app.material.TextHolder
import app.material.ThemeLocals
import app.dose.model.Dosage
import app.compose.ColorPalette
import app.ui.MedicationStatusRow
import app.ui.stringRes
import app.ui.stringWithArgs

class DoseCountBadge(
    val badge: Dosage,
    val timestamp: Long,
) : (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) {
        val daysLeft = badge.daysLeft
        // Only a positive count gives a badge; null, zero or negative takes the gap branch. For
        // example, 3 gives the days-left text in the primary color, while exactly 1 gives the
        // last-day text in the urgent color.
        if (daysLeft != null && daysLeft > 0) {
            val labelText = if (daysLeft == 1) {
                stringRes(composer, R.string.home_last_day_badge)
            } else {
                stringWithArgs(R.string.home_days_left_badge, arrayOf(daysLeft), composer)
            }
            TextHolder.text(
                labelText,
                null,
                if (daysLeft == 1) ColorPalette.urgent else ColorPalette.primary,
                0L, null, 0L, null, 0L, 0, false, 0, 0,
                composer.consume(ThemeLocals.typography).labelLarge,
                composer, 0, 0, 65530
            )
        } else {
            Gap(composer, c_2.g(Modifier, 1))
        }
        // Runs after either branch, so the status row appears whether or not a badge was drawn.
        MedicationStatusRow(badge.amount, timestamp, composer, 0)
    }
}
