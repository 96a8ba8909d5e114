package app.caregiver.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.runtime.currentComposer
import androidx.room.restoreFromBackup
import androidx.compose.runtime.MutableState
import app.ui.content.ComposeScreenLambda
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.caregiver.viewmodel.SeniorProfilesViewModel
import app.di.AppContainer
import app.dose.model.RangeOption
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.ProfileEntity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The profiles, backup and report screens' pieces as DataToolsScreens calls them.

/** A dialog: [title], optional [body], [content] and its confirm button. */
@Composable
fun CardContent(title: String, body: String? = null, onDismiss: () -> Unit, confirmButton: @Composable () -> Unit, content: @Composable ColumnScope.() -> Unit) =
    AppDialog(title, onDismiss, confirmButton) {
        if (body != null) Text(body)
        content()
    }

/** A profile card's actions (ProfileCardSeniorContent): edit, and delete while [canDelete]; [secondLabel] names the second action. */
@Composable
fun ProfileCardActions(canDelete: Boolean, onEdit: () -> Unit, onDelete: () -> Unit, secondLabel: Int = R.string.action_delete) {
    TextButton(onClick = onEdit) { Text(stringResource(R.string.action_edit)) }
    if (canDelete) TextButton(onClick = onDelete) { Text(stringResource(secondLabel)) }
}

/** The current profile's card actions (ProfileEditContent): edit, and make it the primary profile while [canSetPrimary]. */
@Composable
fun ProfileActionsRow(canSetPrimary: Boolean, onEdit: () -> Unit, onSetPrimary: () -> Unit) =
    ProfileCardActions(canSetPrimary, onEdit, onSetPrimary, R.string.profiles_set_primary_button)

/** The card's title: the name, and the relation after it when there is one. */
val ProfileEntity.displayName: String get() = if (relation.isBlank()) name else "$name · $relation"

/** [profile] becomes the primary profile, the others not. */
fun setPrimaryProfile(scope: CoroutineScope, container: AppContainer, profile: ProfileEntity) {
    scope.launch {
        val dao = container.database.profileDao()
        dao.getAll().forEach { dao.update(it.copy(isPrimary = it.id == profile.id)) }
        container.medicationRepository.notifyChanged()
    }
}

/** The editor's save (ProfileEditModal): the edited profile's doctor notes written, the editor closed. */
fun saveProfileEdits(profile: ProfileEntity, scope: CoroutineScope, editingProfile: MutableState<ProfileEntity?>, showEditor: MutableState<Boolean>, container: AppContainer) {
    scope.launch {
        container.medicationRepository.updateDoctorNotes(profile.id, (editingProfile.value ?: profile).doctorNotes)
        showEditor.value = false
    }
}

/** [content] as the (scope, composer, changed) body that compiled-form cards take (n2.f_2.b). */
@Suppress("UNCHECKED_CAST")
private fun cardBody(content: @Composable () -> Unit): (ColumnScope, Composer, Int) -> Unit = { _, composer, _ -> (content as (Composer, Int) -> Unit)(composer, 0) }

/** ProfileScreenContent's current profile card: ProfileEditContent, the editor's states in [editing] and [showEditor]. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun CurrentProfileCardContent(profile: ProfileEntity, scope: CoroutineScope, container: AppContainer, editing: MutableState<*>, showEditor: MutableState<*>, kind: Int) =
    cardBody { ProfileEditContent(profile, scope, container, editing as MutableState<ProfileEntity?>, showEditor as MutableState<Boolean>) }

/** ProfileScreenContent's card of another profile: ProfileCardSeniorContent (switch, edit, delete). */
@Suppress("UNCHECKED_CAST")
fun ProfileSwitchCardContent(profile: ProfileEntity, container: AppContainer, onSwitch: () -> Unit, scope: CoroutineScope, editing: MutableState<*>, showEditor: MutableState<*>) = cardBody {
    val vm = remember(container) { SeniorProfilesViewModel(container) }
    ProfileCardSeniorContent(profile, vm, onSwitch, scope, editing as MutableState<ProfileEntity?>, showEditor as MutableState<Boolean>)
}

/** The local backup's passphrase field slots (ProfileScreenContent 0): its label and its hint below it, ProfileLambdaSetE's 11th and 12th holders. */
object BackupSectionComposables {
    val pathLabel = ProfileLambdaSetE.eleventhLambda as @Composable () -> Unit
    val pathIcon = ProfileLambdaSetE.twelfthLambda as @Composable () -> Unit
}

/** The backup screen's status banner (AppScreenContent): the message, in the danger colour when it is an error. */
@Suppress("UNUSED_PARAMETER")
fun MessageBannerContent(message: MutableState<*>, isError: MutableState<*>, kind: Int) = cardBody {
    Text(message.value as String, color = if (isError.value as Boolean) app.ui.theme.ColorPalette.danger else app.ui.theme.ColorPalette.accent)
}

/** The local backup's file steps (UriCheckCoroutine): export to, or import from, [uri] with the passphrase in [passphrase]. */
object LocalFamilyGuardianScreen {
    suspend fun urisAvailable(container: AppContainer, uri: Uri, passphrase: MutableState<String>): Boolean =
        container.secureDataStore.exportEncrypted(uri, passphrase.value)

    /** The import's steps (read with the passphrase, active profile, alarms) are MultiStepSuspendLambda's restoreFromBackup. */
    suspend fun uriAvailable(container: AppContainer, uri: Uri, passphrase: MutableState<String>): Boolean =
        restoreFromBackup(container, uri, passphrase)

    fun setUnavailable(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}

/** The recovery key's QR picture (when there is one) over its text: ComposeScreenLambda 6. */
@Composable
fun ShareQrContent(bitmap: Bitmap?, text: String) {
    ComposeScreenLambda(bitmap, 6, text).invoke(null, currentComposer, 0)
}

/** Copies the recovery code and closes the overlay (ClipboardCopyAction 1). */
@Composable
fun UriResultHandler(context: Context, keyCopiedOk: String, keyQrText: String, statusState: MutableState<String?>, keyOverlayState: MutableState<Boolean>) {
    val copy = ClipboardCopyAction(context, keyQrText, keyCopiedOk, keyOverlayState, statusState, 1)
    TextButton(onClick = { copy.invoke() }) { Text(stringResource(R.string.action_close)) }
}

/**
 * The report's buttons as ReportScreen calls them: the first commit's ReportActionButtons (send and
 * save when a report may be made, PRO or the one free preview; else the unlock chip) over the
 * screen's period, month and generating states; l1.d_2's report case (generateReportPdf) reads them
 * with profile id 0 (the notes are not rewritten). The saved file becomes the last report; a failure
 * is shown under the buttons. The first-commit pieces take states only: [generateReport] is not
 * called (README).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ReportActionButtons(
    canGenerate: Boolean, onOpenPaywall: () -> Unit, scope: CoroutineScope, container: AppContainer, selectedPeriod: MutableState<RangeOption>, isPro: Boolean,
    context: Context, generating: MutableState<Boolean>, onGeneratingChange: (Boolean) -> Unit, lastReportSizeBytes: Long, onLastReportSizeBytesChange: (Long) -> Unit,
    lastReportPath: String, onLastReportPathChange: (String) -> Unit, pickedYear: MutableIntState, pickedMonth: MutableIntState,
    pendingSharePath: String?, onPendingSharePathChange: (String?) -> Unit, pendingCanvasPath: String?, onPendingCanvasPathChange: (String?) -> Unit,
    generateReport: suspend () -> File,
) {
    val profileId = remember { mutableStateOf(0L) }
    val notes = remember { mutableStateOf<String?>("") }
    val result = remember { mutableStateOf<Result<File>?>(null) }
    val file = remember { mutableStateOf<File?>(null) }
    val uri = remember { mutableStateOf<Uri?>(null) }
    ReportActionButtons(canGenerate, onOpenPaywall, scope, container, selectedPeriod, result, context, generating, profileId, notes, pickedYear, pickedMonth, file, uri).Content()
    val failure = result.value?.exceptionOrNull()
    if (failure != null) Text(failure.message ?: failure.toString(), color = app.ui.theme.ColorPalette.danger)
    LaunchedEffect(file.value) {
        file.value?.let {
            onLastReportPathChange(it.absolutePath)
            onLastReportSizeBytesChange(it.length())
        }
    }
}

/**
 * Send to the doctor: the report made as the save button's LaunchInScopeAction makes it
 * (SaveMedicationCoroutine, whose FileProvider step gives its uri), then handed to the send chooser.
 */
internal class SendDoctorEmailAction(
    private val scope: CoroutineScope, private val context: Context, private val isLoading: MutableState<Boolean>, private val container: AppContainer,
    private val profileId: MutableState<*>, private val notes: MutableState<String?>, private val period: MutableState<*>, private val year: MutableIntState,
    private val month: MutableIntState, private val result: MutableState<Result<File>?>,
) : () -> Unit {
    override fun invoke() {
        val uri = mutableStateOf<Uri?>(null)
        scope.launch {
            SaveMedicationCoroutine(isLoading, container, profileId, notes, period, year, month, result, context, mutableStateOf(null), uri, null).invoke(this)
            val send = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri.value ?: return@launch)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            runCatching { context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        }
    }
}

/** A state's value set in its Java setter form, as this package's Kotlin coroutines write it. */
fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

/** The tool tile (DataToolsScreens' ToolTile) with its colours packed, as CardContent calls it. */
@Suppress("UNUSED_PARAMETER")
fun ToolTile(title: String, icon: ImageVector, tint: Long, borderColor: Long, onClick: () -> Any?, composer: Composer, changed: Int) {
    val tile: @Composable () -> Unit = { ToolTile(title, icon, Color(tint.toULong()), Color(borderColor.toULong())) { onClick() } }
    @Suppress("UNCHECKED_CAST")
    (tile as (Composer, Int) -> Unit)(composer, 0)
}
