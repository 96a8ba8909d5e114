package app.caregiver.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.camera.BackgroundTask
import app.dose.model.ScheduleUpdateConfig
import app.ui.content.ThreeQuestionScheduleState
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Trims every text field, parses the numeric ones and creates the medication. onSaved runs only
 * after addMedication returns without throwing.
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
    // The photo path is passed as is, without trimming, and may be null.
    val photo = photoPath.value
    // Blank or non-numeric stock is stored as null, not zero. For example, " 12 " gives 12 and
    // "abc" gives null.
    val stock = stockQuantity.value.trim().toIntOrNull()
    // A blank or non-numeric threshold falls back to 5, so " 3 " gives 3 and "" gives 5.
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
    // Schedule fields are sent only when shouldUpdateSchedule is set. Otherwise scheduleUpdate is
    // passed as null.
    val scheduleUpdate = if (shouldUpdateSchedule.value) {
        ScheduleUpdateConfig(
            intervalHours = schedulePayload.value.intervalHours,
            startHour = schedulePayload.value.startHour,
            startMinute = schedulePayload.value.startMinute,
            takeNow = schedulePayload.value.takeNow,
            treatmentDurationDays = schedulePayload.value.treatmentDurationDays
        )
    } else null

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
    onSaved()
}

private suspend fun generateAndShareReport(
    isGeneratingReport: MutableState<Boolean>,
    container: AppContainer,
    reportX: MutableState<Boolean?>,
    reportY: MutableState<Boolean?>,
    reportWidth: MutableState<Boolean?>,
    reportRangeStart: MutableLongState,
    reportRangeEnd: MutableLongState,
    reportHeight: MutableState<Boolean?>,
    context: Context,
    sharedReportFile: MutableState<File?>,
    sharedReportPdfUri: MutableState<Uri?>
) {
    // The flag stays set while the PDF is built and the URI is resolved, and is cleared at the
    // end.
    isGeneratingReport.value = true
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
        BackgroundTask(context, reportFile)
    }

    // The file and URI are published only when a URI was resolved. When it is null, both states
    // keep their previous values.
    if (contentUri != null) {
        sharedReportFile.value = reportFile
        sharedReportPdfUri.value = contentUri
    }

    isGeneratingReport.value = false
}
