/*
 * Builds a review of a schedule being entered. It shows chips for the filled-in inputs, the
 * schedule label, an optional take-now line, the treatment end, the stock count and a test-alarm
 * button. Every value is read from the MutableState holders passed in, so the card recomposes when
 * the caller changes them. The end time comes from turning the start hour and minute plus baseTime
 * into a start instant, then adding a clamped number of whole days.
 */
package app.caregiver.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.alarm.TestAlarmAction
import app.dose.model.alignToTime as buildStart
import app.ui.content.ThreeQuestionScheduleState
import app.ui.ScheduleComposables.formatCurrentTime
import app.ui.ScheduleComposables.formatLongDate
import app.ui.ScheduleComposables.formatTime
import app.ui.showLabeledButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsActive
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R
import java.util.TimeZone

/** Card content summarising the schedule, treatment duration and stock before saving. */
@OptIn(ExperimentalLayoutApi::class)
class ScheduleSummaryCard(
    val scheduleLabel: String,
    val context: Context,
    val nameInput: MutableState<*>,
    val doseInput: MutableState<*>,
    val unitInput: MutableState<*>,
    val formInput: MutableState<*>,
    val colorInput: MutableState<*>,
    val shapeInput: MutableState<*>,
    val scheduleStateHolder: MutableState<ThreeQuestionScheduleState>,
    val baseTime: MutableLongState,
    val stockText: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val ctx = context
        // ScheduleSummaryChips returns the row's content lambda. Chips wrap onto new lines, with
        // 16 dp between items and 12 dp between lines.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = ScheduleSummaryChips(nameInput, doseInput, unitInput, formInput, colorInput, shapeInput)
        )
        // The resource label and the value are joined with a literal ": " rather than through a
        // formatted string resource.
        Text(
            text = stringResource(R.string.add_summary_schedule_label) + ": " + scheduleLabel,
            color = ColorPalette.primary,
            style = MaterialTheme.typography.titleLarge
        )
        // Reading value here makes this composition recompose when the whole schedule state object
        // is replaced.
        val scheduleState = scheduleStateHolder.value
        // The take-now line shows the start time formatted from startHour and startMinute, with
        // false passed through to formatTime.
        if (scheduleState.takeNow) {
            Text(
                text = stringResource(
                    R.string.schedule_take_now_summary,
                    formatTime(ctx, scheduleState.startHour, scheduleState.startMinute, false)
                ),
                color = ColorPalette.accent,
                style = MaterialTheme.typography.titleSmall
            )
        }
        val durationDays = scheduleState.treatmentDurationDays
        // A null duration means the treatment has no end, so only the open-ended title appears and
        // no date is computed.
        if (durationDays == null) {
            Text(
                text = stringResource(R.string.schedule_duration_always_title),
                color = ColorPalette.textSecondary,
                style = MaterialTheme.typography.titleMedium
            )
        } else {
            // Out-of-range counts are clamped: 0 or a negative count becomes 1 day, and 365
            // becomes 180.
            val dayCount = durationDays.coerceIn(1, 180)
            // buildStart, the imported alignToTime, takes the start hour and minute, the take-now
            // flag, baseTime and the device's default time zone, and yields the start instant in
            // milliseconds.
            val startMillis = buildStart(
                scheduleState.startHour,
                scheduleState.startMinute,
                scheduleState.takeNow,
                baseTime.longValue,
                TimeZone.getDefault()
            )
            // Each day adds 86,400,000 ms, so 7 days puts the end 604,800,000 ms after the start.
            // The Long literal makes the product a Long, so even 180 days stays exact.
            val endMillis = startMillis + dayCount * 86_400_000L
            Text(
                text = stringResource(
                    R.string.schedule_duration_live_confirmation,
                    formatLongDate(ctx, endMillis),
                    formatCurrentTime(ctx, endMillis, 4)
                ),
                color = ColorPalette.accent,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // The text is trimmed before parsing, so " 30 " gives 30, while "", "2.5" or "abc" give
        // null and the stock line is hidden.
        val stockQuantity = stockText.value.trim().toIntOrNull()
        if (stockQuantity != null) {
            Text(
                text = stringResource(R.string.add_summary_stock_label) + ": " + stockQuantity,
                color = ColorPalette.textSecondary,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // The test-alarm handler is remembered per context. It receives the state holders
        // themselves, together with the final argument 1.
        showLabeledButton(
            text = stringResource(R.string.add_test_alarm_button),
            onClick = remember(ctx) {
                TestAlarmAction(context, scheduleStateHolder, unitInput, doseInput, formInput, nameInput, 1)
            },
            icon = Icons.Filled.NotificationsActive,
            containerColor = ColorPalette.warningBackground,
            contentColor = ColorPalette.textPrimary
        )
    }
}

/** The summary's chips: the name, strength, substance, nickname and notes that are filled in. */
@OptIn(ExperimentalLayoutApi::class)
fun ScheduleSummaryChips(vararg inputs: MutableState<*>): @Composable FlowRowScope.() -> Unit = {
    for (input in inputs) {
        // A null value, or one that is blank after trimming, becomes empty and is skipped. Chips
        // keep the order of the arguments: name, dose, unit, form, colour, shape.
        val text = input.value?.toString()?.trim().orEmpty()
        if (text.isNotEmpty()) {
            Text(text, color = ColorPalette.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
    }
}
