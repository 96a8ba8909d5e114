package app.caregiver.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.di.AppContainer
import app.layout.FlowRowScope
import app.ui.content.ThreeQuestionScheduleState
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import kotlinx.coroutines.CoroutineScope

/**
 * The labels of the detail's fields (MedicationDetailContent), in its order: the first commit's
 * ProfileLambdaSetC 3rd-9th holders: name, substance (with its placeholder), nickname, strength,
 * notes, stock.
 */
object MedicationFieldLabels {
    val nameLabel = ProfileLambdaSetC.thirdLambda as @Composable () -> Unit
    val dosageLabel = ProfileLambdaSetC.fourthLambda as @Composable () -> Unit
    val dosageHint = ProfileLambdaSetC.fifthLambda as @Composable () -> Unit
    val scheduleLabel = ProfileLambdaSetC.sixthLambda as @Composable () -> Unit
    val notesLabel = ProfileLambdaSetC.seventhLambda as @Composable () -> Unit
    val refillLabel = ProfileLambdaSetC.eighthLambda as @Composable () -> Unit
    val refillCountLabel = ProfileLambdaSetC.ninthLambda as @Composable () -> Unit
}

/**
 * Fills the detail's edit fields once from the stored [medication] and its [schedules], in the
 * order of their labels (MedicationFieldLabels), which the save (LaunchSaveAction, variant 1) hands
 * on to updateExistingMedication: name, substance, nickname, strength, notes, stock, active; the
 * schedule editor from the first schedule.
 */
fun loadMedicationForm(
    medication: MedicationEntity?,
    schedules: List<DoseScheduleEntity>,
    nowMillis: Long,
    loaded: MutableState<Boolean>,
    editName: MutableState<String>,
    editIngredient: MutableState<String>,
    editStrength: MutableState<String>,
    editDose: MutableState<String>,
    editForm: MutableState<String>,
    editNotes: MutableState<String>,
    active: MutableState<Boolean>,
    scheduleState: MutableState<ThreeQuestionScheduleState>,
) {
    if (medication == null || loaded.value) return
    editName.value = medication.name
    editIngredient.value = medication.activeIngredient
    editStrength.value = medication.nickname
    editDose.value = medication.strength
    editForm.value = medication.notes
    editNotes.value = medication.stockCount?.toString().orEmpty()
    active.value = medication.active
    val first = schedules.firstOrNull()
    scheduleState.value = ThreeQuestionScheduleState(
        intervalHours = first?.intervalHours ?: 24,
        startHour = first?.hour ?: 8,
        startMinute = first?.minute ?: 0,
        treatmentDurationDays = medication.treatmentDurationDays,
    )
    loaded.value = true
}

/**
 * The detail's top-bar action: the save, LaunchSaveAction (variant 1, whose constructor takes
 * these arguments in this order) launching SaveMedicationCoroutine's updateExistingMedication.
 */
@Composable
fun MedicationDetailActions(
    scope: CoroutineScope, medication: MedicationEntity?, editName: MutableState<String>, editing: MutableState<Boolean>,
    scheduleState: MutableState<ThreeQuestionScheduleState>, editIngredient: MutableState<String>, editStrength: MutableState<String>,
    editDose: MutableState<String>, editForm: MutableState<String>, editNotes: MutableState<String>, active: MutableState<Boolean>,
    onBack: () -> Unit, container: AppContainer,
) {
    if (medication != null) TextButton(onClick = LaunchSaveAction(scope, medication, editName, editing, scheduleState, editIngredient, editStrength, editDose, editForm, editNotes, active, onBack, container)::invoke) {
        Text(stringResource(R.string.action_save), color = ColorPalette.accent)
    }
}
