/*
 * Composes a medication's schedule card into a column. It draws a flow row with the medication
 * summary, then a rounded full-width surface with a one-line schedule summary when schedules
 * exist, and last the AI share section, which reads three mutable text states. The first
 * schedule's interval decides the summary: a valid interval lists every schedule through a
 * remembered formatter, and any other interval shows the interval in hours plus the next computed
 * dose time. An empty schedule list skips the surface entirely.
 */
package app.caregiver.ui

import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import com.jalrolio.midosisoffline.data.db.MedicationEntity

import app.ui.content.MedicationItemContent
import app.layout.ArrangementSpacing
import app.layout.FlowRowLayout.flowRow as CardLayout
import app.material.ButtonRenderer
import app.runtime.ComposableLambdas
import app.dose.model.isValidInterval
import app.dose.model.nextDoseTime
import app.shape.DimensionFactory
import theme.AppColors as ColorPalette
import app.ui.ScheduleComposables.AiShareSection
import app.ui.ScheduleComposables.formatCurrentTime
import app.ui.stringWithArgs
import app.caregiver.ui.DoseTimeFormatter as ScheduleLabelFormatter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MedicationScheduleCard(
    val doseSchedules: List<DoseScheduleEntity>,
    val context: Context,
    val treatmentStartEpoch: Long,
    val medication: MedicationEntity,
    val dayCount: Int?,
    val aiTitle: MutableState<String>,
    val aiSubtitle: MutableState<String>,
    val aiFooter: MutableState<String>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The medication and the optional day count go to the card content lambda, and 16 and 12
        // are passed as the spacing for the two arrangement slots.
        CardLayout(
            null,
            ArrangementSpacing.spaced(16),
            ArrangementSpacing.spaced(12),
            0,
            0,
            null,
            ComposableLambdas.composableLambda(1178313285, MedicationCardContent(medication, dayCount, 0), composer),
            composer,
            1573296,
            57,
        )
        if (doseSchedules.isNotEmpty()) {
            // Only the first schedule's interval is read, and it chooses the format for the whole
            // list even if later schedules differ.
            val hours = doseSchedules[0].intervalHours
            val pillScheduleText = if (isValidInterval(hours)) {
                // The label formatter is kept until the context changes
                val contextChanged = composer.changed(context)
                var remembered = composer.rememberedValue()
                if (contextChanged || remembered === Composer.Empty) {
                    remembered = ScheduleLabelFormatter(context, 1)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val formatter = remembered as (DoseScheduleEntity) -> CharSequence
                // Each schedule becomes one label and the labels are joined with a middle dot, so
                // two schedules give "label1 · label2".
                doseSchedules.joinToString(separator = " · ", transform = formatter)
            } else {
                val end = medication.treatmentEndEpochMillis
                // The next dose is computed from all schedules between the treatment start and the
                // medication's end time; a null result leaves nextText empty.
                val next = nextDoseTime(doseSchedules, treatmentStartEpoch, end)
                val nextText = next?.let {
                    val nextMillis = it.toLong()
                    // The "EEE d" pattern gives a short weekday and the day of the month, such as
                    // "Tue 5" in an English locale, followed by the time from formatCurrentTime.
                    SimpleDateFormat("EEE d", Locale.getDefault()).format(Date(nextMillis)) +
                        " · " + formatCurrentTime(context, nextMillis, 12)
                } ?: ""
                buildString {
                    append(stringWithArgs(R.string.schedule_interval_every_hours, arrayOf(hours), composer))
                    // The next-dose part is appended only when it is non-blank, so with no next
                    // dose the text is just the interval phrase.
                    if (nextText.isNotBlank()) append(" · $nextText")
                }
            }
            ButtonRenderer.surface(
                c_2.b(Modifier, 1.0f),
                DimensionFactory.rounded(14),
                ColorPalette.cardBackground,
                0L,
                0.0f,
                0.0f,
                null,
                ComposableLambdas.composableLambda(
                    -1482848682,
                    MedicationItemContent(pillScheduleText, medication, context, 2),
                    composer,
                ),
                composer,
                12582918,
                120,
            )
        }
        // Reading the three state values during composition means this content is recomposed
        // whenever any of them changes.
        AiShareSection(
            aiTitle.value,
            aiSubtitle.value,
            aiFooter.value,
            medication.boxCapturedText,
            Modifier,
            false,
            composer,
            0
        )
    }
}
