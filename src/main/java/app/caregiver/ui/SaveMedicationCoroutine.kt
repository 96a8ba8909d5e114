/*
 * Saves medication edits and builds a shareable report from Compose state, each run as a suspend
 * block inside a coroutine. Each public constructor of SaveMedicationCoroutine captures the
 * caller's MutableState holders and wraps one private function. invoke runs that function, which
 * reads the state values at that moment and not at construction. The save paths trim the text,
 * parse the numbers, call the repository and then call onSaved. The report path raises a progress
 * flag, builds the PDF and publishes the file and its content URI through the states it was given.
 */
package app.caregiver.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.di.AppContainer
import app.dose.model.ScheduleUpdateConfig
import app.ui.content.ThreeQuestionScheduleState
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.Continuation

/**
 * Reads each state once when it runs, so edits made after that point don't reach the saved record;
 * text that is only whitespace becomes an empty string after trim.
 */
private suspend fun saveNewMedication(
    container: AppContainer,
    onSaved: () -> Unit,
    medicationName: MutableState<String>,
    dosageLabel: MutableState<String>,
    allergyNotes: MutableState<String>,
    medicationNotes: MutableState<String>,
    targetUnit: MutableState<String>,
    photoPath: MutableState<String?>,
    stockQuantity: MutableState<String>,
    lowStockThreshold: MutableState<String>,
    doctorNote: MutableState<String>,
    schedulePayload: MutableState<ThreeQuestionScheduleState>
) {
    val repository = container.medicationRepository
    val medName = medicationName.value.trim()
    val dosage = dosageLabel.value.trim()
    val allergies = allergyNotes.value.trim()
    val notes = medicationNotes.value.trim()
    val unit = targetUnit.value.trim()
    // The photo path is passed without trimming and may be null.
    val photo = photoPath.value
    // Blank or non-numeric stock, such as "" or "12a", becomes null, while " 12 " becomes 12.
    val stock = stockQuantity.value.trim().toIntOrNull()
    // A threshold that can't be parsed falls back to 5: "" gives 5, and " 3 " gives 3.
    val stockThreshold = lowStockThreshold.value.trim().toIntOrNull() ?: 5
    val doctorNoteValue = doctorNote.value.trim()
    val payload = schedulePayload.value
    repository.addMedication(
        medName,
        dosage,
        allergies,
        notes,
        unit,
        photo,
        stock,
        stockThreshold,
        doctorNoteValue,
        payload.intervalHours,
        payload.startHour,
        payload.startMinute,
        payload.takeNow,
        payload.treatmentDurationDays,
        127
    )
    // onSaved runs only after addMedication returns; if that call throws, the exception leaves
    // this function and onSaved is skipped.
    onSaved()
}

private suspend fun updateExistingMedication(
    container: AppContainer,
    medication: MedicationEntity,
    onSaved: () -> Unit,
    shouldUpdateSchedule: MutableState<Boolean>,
    schedulePayload: MutableState<ThreeQuestionScheduleState>,
    medicationName: MutableState<String>,
    dosageLabel: MutableState<String>,
    allergyNotes: MutableState<String>,
    medicationNotes: MutableState<String>,
    targetUnit: MutableState<String>,
    stockQuantity: MutableState<String>,
    isActive: MutableState<Boolean>
) {
    // When schedule editing is off, the payload is never read and null goes to the repository as
    // scheduleConfig; when it is on, its five schedule fields are copied.
    val scheduleUpdate = if (shouldUpdateSchedule.value) {
        ScheduleUpdateConfig(
            intervalHours = schedulePayload.value.intervalHours,
            startHour = schedulePayload.value.startHour,
            startMinute = schedulePayload.value.startMinute,
            takeNow = schedulePayload.value.takeNow,
            treatmentDurationDays = schedulePayload.value.treatmentDurationDays
        )
    } else null

    // copy keeps each field of the passed entity that isn't named here. Here allergyNotes fills
    // activeIngredient, medicationNotes fills nickname and targetUnit fills notes, and the second
    // constructor supplies its ingredient, nickname and notes states for them.
    container.medicationRepository.updateMedication(
        medication = medication.copy(
            name = medicationName.value.trim(),
            strength = dosageLabel.value.trim(),
            activeIngredient = allergyNotes.value.trim(),
            nickname = medicationNotes.value.trim(),
            notes = targetUnit.value.trim(),
            stockCount = stockQuantity.value.trim().toIntOrNull(),
            active = isActive.value
        ),
        scheduleConfig = scheduleUpdate
    )
    // As with a new medication, onSaved is reached only when the update returns normally.
    onSaved()
}

private suspend fun generateAndShareReport(
    isGeneratingReport: MutableState<Boolean>,
    container: AppContainer,
    reportX: MutableState<*>,
    reportY: MutableState<*>,
    reportWidth: MutableState<*>,
    reportRangeStart: MutableIntState,
    reportRangeEnd: MutableIntState,
    reportHeight: MutableState<Result<File>?>,
    context: Context,
    sharedReportFile: MutableState<File?>,
    sharedReportPdfUri: MutableState<Uri?>
) {
    // The flag goes up before any work, so the UI can show progress during both PDF generation and
    // the URI lookup.
    isGeneratingReport.value = true
    // From the third constructor, profileId, notes and period arrive here as reportX, reportY and
    // reportWidth, year and month as the range start and end, and the result state as
    // reportHeight.
    val reportFile = generateReportPdf(
        container,
        reportX,
        reportY,
        reportWidth,
        reportRangeStart,
        reportRangeEnd,
        reportHeight
    )

    // Resolves the URI for the generated file on the IO dispatcher
    val contentUri = withContext(Dispatchers.IO) {
        // The authority is the package name plus ".fileprovider"; it must match a provider the app
        // declares, or getUriForFile throws IllegalArgumentException.
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", reportFile)
    }

    // The file and URI are published together, so observers never see one without the other;
    // without a URI neither state changes.
    if (contentUri != null) {
        sharedReportFile.value = reportFile
        sharedReportPdfUri.value = contentUri
    }

    // This line runs only on normal completion; when an exception skips it, the report
    // constructor's catch lowers the flag instead.
    isGeneratingReport.value = false
}

/**
 * The save block LaunchSaveAction launches: variant 0 (the wizard's ten states, the schedule last)
 * runs saveNewMedication, variant 1 (the detail's nine states) updateExistingMedication; the one
 * LaunchInScopeAction launches runs generateAndShareReport, a failure kept in its result state.
 */
class SaveMedicationCoroutine private constructor(private val save: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    constructor(
        container: AppContainer, onSaved: () -> Unit, name: MutableState<String>, dosage: MutableState<String>, allergies: MutableState<String>,
        notes: MutableState<String>, unit: MutableState<String>, photo: MutableState<String?>, stock: MutableState<String>,
        threshold: MutableState<String>, doctorNote: MutableState<String>, schedule: MutableState<ThreeQuestionScheduleState>, completion: Continuation<*>?,
    ) : this({ saveNewMedication(container, onSaved, name, dosage, allergies, notes, unit, photo, stock, threshold, doctorNote, schedule) })

    /**
     * The arguments are forwarded in a different order: editing becomes shouldUpdateSchedule, and
     * strength moves ahead of ingredient.
     */
    constructor(
        container: AppContainer, medication: MedicationEntity, onSaved: () -> Unit, name: MutableState<String>, editing: MutableState<Boolean>,
        schedule: MutableState<ThreeQuestionScheduleState>, ingredient: MutableState<String>, nickname: MutableState<String>, strength: MutableState<String>,
        notes: MutableState<String>, stock: MutableState<String>, active: MutableState<Boolean>, completion: Continuation<*>?,
    ) : this({ updateExistingMedication(container, medication, onSaved, editing, schedule, name, strength, ingredient, nickname, notes, stock, active) })

    constructor(
        isGenerating: MutableState<Boolean>, container: AppContainer, profileId: MutableState<*>, notes: MutableState<*>, period: MutableState<*>, year: MutableIntState,
        month: MutableIntState, result: MutableState<Result<File>?>, context: Context, file: MutableState<File?>, uri: MutableState<Uri?>, completion: Continuation<*>?,
    ) : this({
        try {
            generateAndShareReport(isGenerating, container, profileId, notes, period, year, month, result, context, file, uri)
        } catch (failure: Exception) {
            // Cancellation is rethrown so it still propagates, instead of being stored as a report
            // failure.
            if (failure is CancellationException) throw failure
            // Any other exception, whether from PDF generation or from getUriForFile, is stored as
            // Result.failure and the progress flag is lowered, so the UI leaves its busy state.
            result.value = Result.failure(failure)
            isGenerating.value = false
        }
    })

    /**
     * The scope argument is not passed to the block, so the work runs in the calling coroutine,
     * and each call repeats it with fresh state values.
     */
    override suspend fun invoke(scope: CoroutineScope) = save()
}
