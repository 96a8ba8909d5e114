@file:JvmName("HomeScreenKt")
@file:JvmMultifileClass

package app.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.caregiver.ui.MedicationFormContent
import app.caregiver.ui.MedicationSaveContent
import app.dose.model.ScheduledDoseItem
import app.dose.model.formatTime
import app.medication.AiMedicationItem
import app.medication.InfoSection
import app.ui.content.ComposeLambda
import app.ui.content.ConsultSheetLambda
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import java.io.File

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

/** The AI consult's entry on a dose card: its button opens [AiConsultSheet] (MedicationSaveContent 1) with the profile's other medications. */
@Composable
fun AiConsultButton(medication: MedicationEntity, medications: List<MedicationEntity>, isPro: Boolean, onUpgrade: () -> Unit) {
    var open by remember { mutableStateOf(false) }
    Surface(onClick = { open = true }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp), border = BorderStroke(1.dp, ColorPalette.accent)) {
        MedicationFormContent.aiConsultButtonContent()
    }
    if (open) {
        val others = ArrayList(medications.filter { it.active && !it.isCompleted && it.id != medication.id })
        Dialog(onDismissRequest = { open = false }) {
            @Suppress("UNCHECKED_CAST")
            (MedicationSaveContent(medication, others, isPro, onUpgrade, { open = false }, 0) as @Composable () -> Unit)()
        }
    }
}

/**
 * The consult sheet for [medication]: ComposeLambda 0's sheet column, titled, around the first
 * commit's ConsultSheetLambda 1 (the photo card, the "need two medications" notice, what it is for
 * and how to take it (free) and the interactions with the profile's other medications [items]
 * (PRO), the disclaimer; each option runs [launchAiPrompt] through MedicationInfoAction); compiled
 * form, as MedicationSaveContent calls it.
 */
fun AiConsultSheet(medication: MedicationEntity, items: ArrayList<*>, isPro: Boolean, onUpgrade: Function0<*>, onDismiss: Function0<*>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        val context = LocalContext.current
        val notice = remember { mutableStateOf(false) }
        val includePhoto = remember { mutableStateOf(false) }
        val sheet = ConsultSheetLambda(medication.photoPath?.let(::File), includePhoto, medication, items, context, isPro, onUpgrade, notice, onDismiss)
        Surface(shape = RoundedCornerShape(24.dp)) {
            Column(Modifier.verticalScroll(rememberScrollState()).padding(top = 12.dp)) {
                @Suppress("UNCHECKED_CAST")
                (ComposeLambda(stringResource(R.string.ai_consult_button), null, sheet, null, 0) as @Composable ColumnScope.() -> Unit)()
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * Builds the prompt of [section] and hands it to [AiPromptHelper.shareAiPrompt] (clipboard, then
 * the share chooser), the photo attached when [includePhotoState] holds; then [onDismiss]. The
 * interactions need two distinct medications (else [noticeState] shows the notice) and PRO (else
 * [onUpgrade]).
 */
fun launchAiPrompt(
    medication: MedicationEntity, others: ArrayList<*>, context: Context, isPro: Boolean, onUpgrade: Function0<*>, onDismiss: Function0<*>,
    file: File?, noticeState: MutableState<Boolean>, includePhotoState: MutableState<Boolean>, section: InfoSection,
) {
    val prompt = when (section) {
        InfoSection.USES_AND_SIDE_EFFECTS -> AiPromptHelper.buildAiPrompt(
            AiPromptHelper.currentLanguage(context), medication.name, medication.activeIngredient, medication.strength, medication.boxCapturedText,
        )
        InfoSection.HOW_TO_TAKE_AND_PRECAUTIONS -> context.getString(
            R.string.ai_prompt_how_to_take,
            AiPromptHelper.buildDisplayLabel(medication.name, medication.activeIngredient, medication.strength, medication.boxCapturedText),
        )
        InfoSection.CHECK_INTERACTIONS -> {
            val labels = AiPromptHelper.buildDistinctLabels(aiItem(medication), others.filterIsInstance<MedicationEntity>().map(::aiItem))
            if (labels.size < 2) {
                noticeState.value = true
                return
            }
            if (!isPro) {
                onUpgrade.invoke()
                return
            }
            context.getString(R.string.ai_prompt_interactions, labels.joinToString("; "))
        }
    }
    noticeState.value = false
    AiPromptHelper.shareAiPrompt(context, prompt, file?.takeIf { includePhotoState.value })
    onDismiss.invoke()
}

private fun aiItem(medication: MedicationEntity) =
    AiMedicationItem(medication.name, medication.activeIngredient, medication.strength, medication.boxCapturedText)
