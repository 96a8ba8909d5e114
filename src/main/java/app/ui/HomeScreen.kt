package app.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.caregiver.ui.MedicationFormContent
import app.caregiver.ui.MedicationInfoAction
import app.caregiver.ui.MedicationSaveContent
import app.dose.model.ScheduledDoseItem
import app.dose.model.formatTime
import app.medication.AiMedicationItem
import app.medication.InfoSection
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

/** The AI consult's entry on a dose card: its button opens [AiConsultSheet] with the profile's other medications. */
@Composable
fun AiConsultButton(medication: MedicationEntity, medications: List<MedicationEntity>, isPro: Boolean, onUpgrade: () -> Unit) {
    var open by remember { mutableStateOf(false) }
    Surface(onClick = { open = true }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp), border = BorderStroke(1.dp, ColorPalette.accent)) {
        MedicationFormContent.aiConsultButtonContent()
    }
    if (open) {
        val others = ArrayList(medications.filter { it.active && !it.isCompleted && it.id != medication.id })
        Dialog(onDismissRequest = { open = false }) {
            MedicationSaveContent(medication, others, isPro, onUpgrade, { open = false }, 0)(currentComposer, 0)
        }
    }
}

/**
 * The consult options for [medication]: what it is for, how to take it (free) and the interactions
 * with the profile's other medications [items] (PRO); the "need two medications" notice and the
 * disclaimer. Each option runs [launchAiPrompt] through MedicationInfoAction; compiled form, as
 * MedicationSaveContent calls it.
 */
fun AiConsultSheet(medication: MedicationEntity, items: ArrayList<*>, isPro: Boolean, onUpgrade: Function0<*>, onDismiss: Function0<*>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        val context = LocalContext.current
        val file = medication.photoPath?.let(::File)
        val notice = remember { mutableStateOf(false) }
        val includePhoto = remember { mutableStateOf(false) }
        Surface(shape = RoundedCornerShape(24.dp)) {
            Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.ai_consult_button), style = MaterialTheme.typography.titleLarge)
                if (notice.value) Surface(shape = RoundedCornerShape(14.dp)) { MedicationFormContent.aiConsultTwoMedsContent() }
                val options = listOf(
                    Triple(R.string.ai_consult_opt1_title, R.string.ai_consult_opt1_subtitle, Icons.Filled.Info),
                    Triple(R.string.ai_consult_opt2_title, R.string.ai_consult_opt2_subtitle, Icons.Filled.Schedule),
                    Triple(R.string.ai_consult_opt3_title, R.string.ai_consult_opt3_subtitle, if (isPro) Icons.Filled.MedicalServices else Icons.Filled.Lock),
                )
                options.forEachIndexed { mode, (title, subtitle, icon) ->
                    val action = MedicationInfoAction(medication, items, context, isPro, onUpgrade, onDismiss, file, notice, includePhoto, mode)
                    ConsultOptionCard(stringResource(title), stringResource(subtitle), stringResource(if (mode == 2) R.string.ai_consult_badge_pro else R.string.ai_consult_badge_free), icon) { action() }
                }
                MedicationFormContent.aiConsultDisclaimerContent()
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

@Composable
private fun ConsultOptionCard(title: String, subtitle: String, badge: String, icon: ImageVector, onClick: () -> Unit) {
    Surface(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), shape = RoundedCornerShape(14.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
        Row(Modifier.padding(14.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null)
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                Text(subtitle, color = ColorPalette.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
            Text(badge, style = MaterialTheme.typography.labelMedium)
        }
    }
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
