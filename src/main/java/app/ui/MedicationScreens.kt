/*
 * Provides two Compose screens for medications, both drawn inside ComposeButtons.show. The list
 * screen collects a dashboard snapshot from the repository and opens a detail screen by medication
 * id. The detail screen merges the medication and its dose schedules into one state and holds
 * every edit field in remembered state. loadMedicationForm refills those fields whenever the data
 * changes, and the same state objects are shared with the action bar, the content and the delete
 * dialog.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.jalrolio.midosisoffline.R
import app.di.AppContainer
import app.caregiver.ui.SettingsButtonContent
import app.caregiver.ui.MedicationScreenContent
import app.caregiver.ui.MedicationDetailActions
import app.caregiver.ui.MedicationDetailContent2
import app.caregiver.ui.MedicationListContent
import app.caregiver.ui.loadMedicationForm
import app.ui.content.ThreeQuestionScheduleState
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import kotlinx.coroutines.flow.combine

object MedicationScreens {
    @Composable fun showMedicationList(container: AppContainer, onBack: () -> Unit, onAddMedication: () -> Unit, onOpenDetail: (Long) -> Unit) {
        // Until the dashboard flow emits, the snapshot is null and the list is empty.
        val snap = container.medicationRepository.observeDashboard(System.currentTimeMillis()).collectAsState(null).value
        val medications = snap?.medications.orEmpty()
        // The time is remembered, so it stays fixed for this screen instead of changing on each
        // recomposition.
        val nowMillis = remember { System.currentTimeMillis() }
        ComposeButtons.show(
            title = stringResource(R.string.meds_list_title),
            onBack = onBack,
            actions = { (SettingsButtonContent(1, onAddMedication) as @Composable () -> Unit)() },
        ) { padding ->
            (MedicationListContent(medications, nowMillis, { m: MedicationEntity -> onOpenDetail(m.id) }, 1) as @Composable ColumnScope.() -> Unit)()
        }
    }

    @Composable fun showMedicationDetail(container: AppContainer, medicationId: Long, onBack: () -> Unit) {
        val ctx = LocalContext.current
        val scope = rememberCoroutineScope()
        val db = container.database
        // combine emits only after both flows have emitted, so the initial pair with a null
        // medication and no schedules shows until then.
        val snap = combine(
            db.medicationDao().observeById(medicationId), db.doseScheduleDao().observeByMedication(medicationId),
        ) { med, list -> med to list }.collectAsState(Pair(null, emptyList())).value
        val medication = snap.first
        val schedules = snap.second
        // These states are remembered so edits survive recomposition, and the same objects are
        // handed to actions and content so both read and write one copy.
        val editName = remember { mutableStateOf("") }; val editIngredient = remember { mutableStateOf("") }; val editStrength = remember { mutableStateOf("") }
        val editDose = remember { mutableStateOf("") }; val editForm = remember { mutableStateOf("") }; val editNotes = remember { mutableStateOf("") }
        val active = remember { mutableStateOf(true) }; val loaded = remember { mutableStateOf(false) }; val confirmDelete = remember { mutableStateOf(false) }
        val editing = remember { mutableStateOf(false) }; val scheduleState = remember { mutableStateOf(ThreeQuestionScheduleState()) }; val nowMillis = remember { System.currentTimeMillis() }

        // Fills the edit fields from the stored medication and its schedules
        LaunchedEffect(medication, schedules) {
            // The effect restarts on every change of medication or schedules, running
            // loadMedicationForm again with the new data.
            loadMedicationForm(medication, schedules, nowMillis, loaded, editName, editIngredient, editStrength, editDose, editForm, editNotes, active, scheduleState)
        }

        ComposeButtons.show(
            title = stringResource(R.string.med_detail_title), onBack = onBack,
            actions = { MedicationDetailActions(
                scope, medication, editName, editing, scheduleState, editIngredient, editStrength, editDose, editForm, editNotes, active, onBack, container,
            ) },
        ) { padding ->
            (MedicationDetailContent2(
                medication, nowMillis, schedules, ctx, editName, editIngredient, editDose, editing, scheduleState, editStrength, editForm, editNotes, active, confirmDelete,
            ) as @Composable ColumnScope.() -> Unit)()
        }
        // The dialog needs both the flag and a loaded medication, so it disappears once the
        // medication is no longer present.
        if (confirmDelete.value && medication != null) {
            ComposeButtons.showAlert(
                title = stringResource(R.string.home_quick_delete_title, medication.displayTitle()),
                onDismiss = remember { { confirmDelete.value = false } },
                body = stringResource(R.string.home_quick_delete_body),
                // MedicationScreenContent 3: the confirm chip (DeleteMedicationAction, then back) and cancel.
                confirmButton = { Column { (MedicationScreenContent(scope, container, medication, onBack, confirmDelete) as @Composable ColumnScope.() -> Unit)() } },
            )
        }
    }
}
