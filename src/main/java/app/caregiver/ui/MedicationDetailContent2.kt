/*
 * Lays out the detail body for one medication inside a caller's column, packaged as a Function3
 * that takes the ColumnScope, a Composer and change flags. Content draws nothing when the
 * medication is null. Otherwise it computes the days remaining and shows a schedule card, a button
 * that opens or closes an inline schedule editor, and a details card. The MutableState holders
 * belong to the caller and are shared among these parts, so a write made in one part recomposes
 * every reader.
 */
package app.caregiver.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.dose.model.daysRemaining
import app.ui.content.ThreeQuestionScheduleState as ScheduleEditorState
import app.ui.ScheduleComposables.DateTimeSelector as ScheduleEditor
import app.ui.ScheduleIcon
import app.ui.getString
import app.ui.showLabeledButton as showActionDialog
import app.ui.showSectionCard
import app.ui.theme.AccentColor
import app.ui.theme.MutedColor
import app.ui.theme.SubtitleColor
import app.ui.theme.TitleColor
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import com.jalrolio.midosisoffline.data.db.MedicationEntity

internal class MedicationDetailContent2(
    private val medication: MedicationEntity?,
    private val nowMillis: Long,
    private val schedules: List<DoseScheduleEntity>,
    private val context: Context,
    private val selectedDayState: MutableState<String>,
    private val expandedState: MutableState<String>,
    private val draftState: MutableState<String>,
    private val isEditorOpen: MutableState<Boolean>,
    private val scheduleEditorState: MutableState<ScheduleEditorState>,
    private val dosageState: MutableState<String>,
    private val reminderState: MutableState<String>,
    private val timeState: MutableState<String>,
    private val nameState: MutableState<Boolean>,
    private val noteState: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    // Composable body, run with the composer handed to invoke.
    private val content: @Composable ColumnScope.() -> Unit = { Content() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // A composable lambda instance answers Kotlin's arity check as a Function2: no checked cast.
        unchecked<(ColumnScope, Composer, Int) -> Unit>(content)(columnScope, composer, changed)
    }

    /**
     * The target type comes from the call site, and because of erasure the cast is not checked
     * here, so a mismatch would surface only when the result is called.
     */
    private fun <T> unchecked(value: Any): T = value as T

    @Composable
    private fun Content() {
        // A null medication leaves the column empty rather than showing a placeholder.
        if (medication != null) {
            // The days remaining are computed once per composition from the treatment end time and
            // the same nowMillis used below, then handed to the schedule card.
            val remaining = daysRemaining(
                treatmentEndEpochMillis = medication.treatmentEndEpochMillis,
                nowMillis = nowMillis,
            )

            // The schedule card shares selectedDayState, expandedState and draftState with the
            // details card below, so a day or draft set in one is seen by the other.
            showSectionCard(containerColor = AccentColor) {
                MedicationScheduleCard(
                    schedules,
                    context,
                    nowMillis,
                    medication,
                    remaining,
                    selectedDayState,
                    expandedState,
                    draftState,
                )(this, currentComposer, 0)
            }

            // Toggles the schedule editor.
            if (isEditorOpen.value) {
                // The editor reads scheduleEditorState and writes each change straight back into
                // it, so its contents survive closing and reopening while the caller keeps that
                // state.
                ScheduleEditor(
                    state = scheduleEditorState.value,
                    onStateChange = { scheduleEditorState.value = it },
                    epochMillis = nowMillis, composer = currentComposer, changed = 0,
                )
                // The hide button takes the subtitle and title colors, which sets it apart from
                // the open button in the else branch, which uses default colors.
                showActionDialog(
                    text = getString(R.string.med_detail_hide_schedule_editor),
                    onClick = { isEditorOpen.value = false },
                    icon = ScheduleIcon,
                    containerColor = SubtitleColor,
                    contentColor = TitleColor,
                )
            } else {
                // Writing true to isEditorOpen recomposes Content and switches it to the editor
                // branch above.
                showActionDialog(
                    text = getString(R.string.med_detail_edit_schedule_button),
                    onClick = { isEditorOpen.value = true },
                    icon = ScheduleIcon,
                )
            }

            showSectionCard(containerColor = MutedColor) {
                // The details content receives the same shared states, plus the dosage, reminder,
                // time, name and note holders, which are passed only here.
                MedicationDetailContent(
                    context,
                    medication,
                    schedules,
                    selectedDayState,
                    expandedState,
                    dosageState,
                    draftState,
                    reminderState,
                    timeState,
                    nameState,
                    noteState,
                )(this, currentComposer, 0)
            }
        }
    }
}
