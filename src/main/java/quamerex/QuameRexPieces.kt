package quamerex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caregiver.ui.MedicationFormContent
import app.caregiver.ui.NameFieldContent
import app.di.AppContainer
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.CaregiverLinkEntity
import com.jalrolio.midosisoffline.drive.DriveSyncResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.activity.compose.ManagedActivityResultLauncher

// QuameRexContent's lambdas and actions, as its three variants call them (0 the wizard's name step,
// 1 the caregiver's QR actions, 2 the backup screen's Drive section).

@Suppress("UNCHECKED_CAST")
private fun <T> MutableState<*>.of(): MutableState<T> = this as MutableState<T>

/** Runs [content] with the composer a compiled-form caller hands on. */
@Suppress("UNCHECKED_CAST")
private fun compose(composer: Any?, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer as Composer, 0)

/** The name field's label and placeholder: the form's slots. */
object QuameRexSlots {
    val textFieldLabel: @Composable () -> Unit = { MedicationFormContent.nameLabelContent() }
    val textFieldPlaceholder: @Composable () -> Unit = { MedicationFormContent.namePlaceholderContent() }
}

/** The OCR's candidate lines as chips ([kind] 0); a chip's line becomes the name. */
class OptionChipsContent(private val lines: MutableState<*>, private val name: MutableState<*>, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = compose(composer) {
        (lines.value as List<*>).forEach { line ->
            AssistChip(onClick = { name.of<String?>().value = line.toString() }, label = { Text(line.toString()) })
        }
    }
}

/** The more-fields switch's label ([kind] 0), its arrow telling open from closed. */
class ToggleLabelContent(private val kind: Int, private val expanded: MutableState<*>) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = compose(composer) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.add_more_fields_toggle))
            Icon(if (expanded.value as Boolean) Icons.Rounded.ExpandLess else Icons.Rounded.ExpandMore, contentDescription = null)
        }
    }
}

/** The name step's other fields, shown when switched open: substance, nickname, strength, notes (dictated too), stock and its low mark. */
class ExpandedContent(
    private val substance: MutableState<*>,
    private val nickname: MutableState<*>,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val unavailable: String,
    private val target: MutableState<*>,
    private val error: MutableState<*>,
    private val strength: MutableState<*>,
    private val notes: MutableState<*>,
    private val stock: MutableState<*>,
    private val lowStock: MutableState<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = compose(composer) {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Field(substance, MedicationFormContent.substanceLabelContent, MedicationFormContent.substancePlaceholderContent)
            Field(nickname, MedicationFormContent.nicknameLabelContent, MedicationFormContent.nicknamePlaceholderContent)
            Field(strength, MedicationFormContent.strengthLabelContent, MedicationFormContent.strengthPlaceholderContent)
            // Its dictation button is NameFieldContent 1 (the recognizer's text goes to the notes).
            val notesPrompt = stringResource(R.string.add_field_notes_label)
            Field(notes, MedicationFormContent.notesLabelContent, MedicationFormContent.notesPlaceholderContent) {
                (NameFieldContent(1, launcher, target, error, notesPrompt, unavailable) as @Composable () -> Unit)()
            }
            Field(stock, MedicationFormContent.stockLabelContent, null, KeyboardType.Number)
            Field(lowStock, MedicationFormContent.lowStockLabelContent, null, KeyboardType.Number)
        }
    }

    @Composable
    private fun Field(value: MutableState<*>, label: MedicationFormContent, placeholder: MedicationFormContent?, keyboard: KeyboardType = KeyboardType.Text, trailing: (@Composable () -> Unit)? = null) {
        OutlinedTextField(
            value = value.value as String? ?: "",
            onValueChange = { value.of<String?>().value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { label() },
            placeholder = placeholder?.let { { it() } },
            trailingIcon = trailing,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = keyboard),
        )
    }
}

/** The caregivers the patient has invited ([kind] 1), one line each. */
class ListRowContent(private val kind: Int, private val caregivers: MutableState<*>) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = compose(composer) {
        (caregivers.value as List<*>).forEach { Text((it as CaregiverLinkEntity).caregiverEmail) }
    }
}

/** Syncs now: busy while the vault and caregiver file go up, then [ok] or [failed] as the status. */
class SyncNowAction(
    private val scope: CoroutineScope,
    private val manager: AppContainer,
    private val ok: String,
    private val failed: String,
    private val busy: MutableState<*>,
    private val status: MutableState<*>,
    private val message: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        busy.of<Boolean>().value = true
        scope.launch {
            val synced = manager.driveVaultSyncManager.syncAll() is DriveSyncResult.Success
            busy.of<Boolean>().value = false
            status.of<Boolean>().value = !synced
            message.of<String?>().value = if (synced) ok else failed
        }
    }
}

/** Raises a flag ([kind] 10: the recovery key's card). */
class StateFlagAction(private val kind: Int, private val flag: MutableState<*>) : () -> Unit {
    override fun invoke() {
        flag.of<Boolean>().value = true
    }
}

