package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.dose.model.ScheduledDoseItem
import app.dose.model.formatTime
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R

/** The status line of a dose at [nowMillis]: taken at its time, snoozed, or pending; in the compiled form its callers use. */
fun MedicationStatusRow(item: ScheduledDoseItem, nowMillis: Long, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        val log = item.latestLog
        val text = when {
            log?.status == "TAKEN" -> stringResource(R.string.home_status_taken_at, formatTime(log.actualTimestampMillis))
            item.snoozedUntil?.let { nowMillis < it } == true -> stringResource(R.string.home_status_snoozed)
            else -> stringResource(R.string.home_status_pending)
        }
        Text(text, color = ColorPalette.textSecondary, style = MaterialTheme.typography.labelMedium)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** A flag's value, read through its state holder. */
fun readFlag(state: androidx.compose.runtime.State<Boolean>): Boolean = state.value
