/*
 * Seven callable actions, each a `() -> Unit`, that store their inputs as fields so a screen can
 * pass them as click handlers. Five of them clear Compose state at once (dialog visibility,
 * pending medication, undo prompt, profile being edited) and then run the data work on
 * AppContainer in a coroutine on the given scope. Where that work returns a token, it is written
 * back into a state holder when the coroutine finishes. The other two work at once without a
 * coroutine: one checks a name and advances a step counter, and one builds and shares a text
 * prompt.
 */
package app.ui.content

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.di.AppContainer
import app.dose.model.DeletedMedicationToken
import app.dose.model.UndoTakenToken
import app.ui.AiPromptHelper
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import com.jalrolio.midosisoffline.data.db.ProfileEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds the prompt text in the language that AiPromptHelper.currentLanguage reads from the
 * context, from the four medication strings, and passes it straight to shareAiPrompt.
 */
internal class OpenAiPromptAction(
    private val context: Context,
    private val name: String,
    private val activeIngredient: String,
    private val strength: String,
    private val boxCapturedText: String,
) : () -> Unit {
    override fun invoke() {
        AiPromptHelper.shareAiPrompt(
            context,
            AiPromptHelper.buildAiPrompt(
                AiPromptHelper.currentLanguage(context),
                name,
                activeIngredient,
                strength,
                boxCapturedText,
            ),
            null,
        )
    }
}

internal class SubmitNameAction(
    private val emptyNameError: String,
    private val nameState: MutableState<String>,
    private val nameErrorState: MutableState<String?>,
    private val startedAtState: MutableLongState,
    private val stepState: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // A name of only spaces such as "   " trims to empty, so it sets the error and leaves the
        // step unchanged. A valid name is stored as typed, untrimmed.
        if (nameState.value.trim().isEmpty()) {
            nameErrorState.value = emptyNameError
        } else {
            nameErrorState.value = null
            // The start time is taken only on success, right before the step moves to 2.
            startedAtState.longValue = System.currentTimeMillis()
            stepState.intValue = 2
        }
    }
}

internal class UndoTakenAction(
    private val token: UndoTakenToken,
    private val scope: CoroutineScope,
    private val undoTokenState: MutableState<UndoTakenToken?>,
    private val messageState: MutableState<String?>,
    private val container: AppContainer,
) : () -> Unit {
    override fun invoke() {
        // Both holders are cleared before the coroutine starts, so the undo prompt disappears
        // without waiting for undoTaken to finish.
        undoTokenState.value = null
        messageState.value = null
        scope.launch { container.undoTaken(token) }
    }
}

internal class TakeDoseAction(
    private val scope: CoroutineScope,
    private val pendingMedication: MutableState<MedicationEntity?>,
    private val container: AppContainer,
    private val medication: MedicationEntity,
    private val undoTokenState: MutableState<UndoTakenToken?>,
) : () -> Unit {
    override fun invoke() {
        // The pending medication is cleared right away; the undo token only appears once takeDose
        // returns inside the coroutine.
        pendingMedication.value = null
        scope.launch { undoTokenState.value = container.takeDose(medication) }
    }
}

internal class DeleteMedicationAction(
    private val scope: CoroutineScope,
    private val confirmDialogVisible: MutableState<Boolean>,
    private val container: AppContainer,
    private val medication: MedicationEntity,
    private val onDeleted: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        confirmDialogVisible.value = false
        // onDeleted navigates, which the main thread must do.
        scope.launch(Dispatchers.Main) {
            container.deleteMedication(medication)
            onDeleted()
        }
    }
}

/** Quick delete: the medication is discontinued and its token kept in [deletedToken] for undo. */
internal class QuickDeleteAction(
    private val scope: CoroutineScope,
    private val confirmDialogVisible: MutableState<Boolean>,
    private val container: AppContainer,
    private val medication: MedicationEntity,
    private val deletedToken: MutableState<DeletedMedicationToken?>,
) : () -> Unit {
    override fun invoke() {
        confirmDialogVisible.value = false
        // The token is stored only after discontinueMedication returns, so the undo state stays at
        // its old value until then.
        scope.launch { deletedToken.value = container.discontinueMedication(medication) }
    }
}

internal class RenameProfileAction(
    private val profile: ProfileEntity,
    private val scope: CoroutineScope,
    private val nameState: MutableState<String>,
    private val editingProfile: MutableState<ProfileEntity?>,
    private val container: AppContainer,
) : () -> Unit {
    override fun invoke() {
        // The id and the name are read before launching, so the coroutine renames with the values
        // present at tap time even if nameState changes afterwards.
        val id = profile.id
        val name = nameState.value
        editingProfile.value = null
        scope.launch { container.renameProfile(id, name) }
    }
}
