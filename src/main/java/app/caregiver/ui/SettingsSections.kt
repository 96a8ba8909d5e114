/*
 * Composes the settings screen's main column from State and MutableState values that its caller
 * owns, plus dialog, item and card helpers. SettingsContent reads the licence, trial and pro
 * states to choose the plan card. It only raises flags such as showLanguageDialog, or hands them
 * to actions like CaptureAction. The exception is the battery guide: its flag is remembered here
 * and the guide is drawn here. The helpers build on AppDialog: AppModal and ConfirmDialog reuse
 * it. onConfirmDialog first clears the exit dialog's flag and then finishes the activity. The
 * compose helpers only cast content lambdas to composable types and run them in the current
 * composition.
 */
package app.caregiver.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.CloudUpload
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.FamilyRestroom
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.People
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.SupportAgent
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.camera3.SettingsAction
import app.di.AppContainer
import app.ui.content.AppModalLambda
import app.ui.content.ComposeLambda
import app.ui.content.ComposeScreenLambda
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.BillingUiState
import com.jalrolio.midosisoffline.license.DirectLicenseUiState
import com.jalrolio.midosisoffline.license.TrialState
import com.jalrolio.midosisoffline.update.UpdateCheckResult
import com.jalrolio.midosisoffline.update.UpdateManifest
import kotlinx.coroutines.CoroutineScope

// The settings screen's pieces that SettingsScreen and AlarmHealthCard call and the files do not hold.

/** The icon before each section's title. */
val SectionIcon: ImageVector get() = Icons.Rounded.Tune

/**
 * The settings' sections: the plan (licence, trial or the offer), the alarm health card, the data
 * screens, and the app's own items (language, manual, privacy, share, support).
 */
@Composable
internal fun SettingsContent(
    exactAlarmsGranted: Boolean,
    batteryUnrestricted: Boolean,
    notificationsGranted: Boolean,
    onOpenCaregiver: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenDoctorReport: () -> Unit,
    onOpenBackup: () -> Unit,
    onOpenProfiles: () -> Unit,
    languageLabel: String,
    onOpenHowItWorks: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
    context: Context,
    scope: CoroutineScope,
    container: AppContainer,
    proStatus: State<BillingUiState>,
    trialState: State<TrialState>,
    licenseState: State<DirectLicenseUiState>,
    onOpenPaywall: () -> Unit,
    showConfirmDialog: MutableState<Boolean>,
    proState: State<Boolean>,
    showLanguageDialog: MutableState<Boolean>,
    theme: State<Boolean>,
    showUpdateDialog: MutableState<Boolean>,
    isCheckingForUpdates: MutableState<Boolean>,
    isDownloading: MutableState<Boolean>,
    updateError: MutableState<String?>,
    pendingInstall: MutableState<Boolean>,
    availableUpdate: MutableState<UpdateCheckResult?>,
) {
    // Children appear in call order, 12 dp apart, so moving a call here moves that row on screen.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionTitle(stringResource(R.string.settings_section_plan))
        // The when takes the first true branch. An active licence beats a pro purchase, and a
        // tampered clock beats an active trial. For example, with an active licence and
        // clockTampered true, only the licence card shows.
        val trial = trialState.value
        when {
            // LicenseStatusCard gets the licence state with 0 here, and the trial state with 1 in
            // the trial branch below.
            licenseState.value.isActive -> SettingsCard { LicenseStatusCard(licenseState, 0)(this) }
            proState.value -> SettingsItem(stringResource(R.string.direct_license_active))
            // piece only retypes ProfileLambdaSetD's third holder as column content. This branch
            // comes before trial.isActive, so a tampered clock hides the card of a trial that
            // still reports active.
            trial.clockTampered -> SettingsCard(piece(ProfileLambdaSetD.thirdLambda))
            trial.isActive -> SettingsCard { LicenseStatusCard(trialState, 1)(this) }
            else -> SettingsCard(piece(ProfileLambdaSetD.fourthLambda))
        }
        // The offer row depends only on pro and licence, not on the trial. With an active trial
        // and no purchase, the trial card and this row both show.
        if (!proState.value && !licenseState.value.isActive) {
            SettingsItem(stringResource(R.string.paywall_title), stringResource(R.string.settings_paywall_subtitle), Icons.Rounded.Star, stringResource(R.string.pro_badge), onOpenPaywall)
        }

        // Remembered in this composition, so the guide's open state survives recompositions but
        // resets when SettingsContent leaves the composition. AlarmHealthCard gets the same state
        // and can set it true.
        val batteryGuideState = remember { mutableStateOf(false) }
        // The card's content is invoked with this card's column as receiver.
        SettingsCard { AlarmHealthCard(exactAlarmsGranted, context, batteryUnrestricted, notificationsGranted, batteryGuideState)(this) }
        // The battery guide that the card's chips open (StateSetterAction 19 / 20): the hint with its
        // settings button, the guide's picture and the system screen's toggle as it looks.
        if (batteryGuideState.value) {
            // The dismiss callback and the close button both set the flag false through setFlag,
            // so the dialog disappears on the next composition either way.
            AppDialog(stringResource(R.string.battery_guide_view_button), { setFlag(batteryGuideState, false) }, { DialogCloseButton(batteryGuideState) }) {
                // The dialog body is AppModalLambda.DEFAULT_MODAL's content, run with the dialog's
                // text column as receiver.
                AppModalLambda.DEFAULT_MODAL.content(this)
            }
        }

        // Each data row only calls its navigation callback. None reads or changes state here.
        SectionTitle(stringResource(R.string.settings_section_data))
        SettingsItem(stringResource(R.string.profiles_title), stringResource(R.string.settings_profiles_subtitle), Icons.Rounded.People, onClick = onOpenProfiles)
        SettingsItem(stringResource(R.string.history_title), stringResource(R.string.settings_history_subtitle), Icons.Rounded.History, onClick = onOpenHistory)
        SettingsItem(stringResource(R.string.settings_report_title), stringResource(R.string.settings_report_subtitle), Icons.Rounded.Description, onClick = onOpenDoctorReport)
        SettingsItem(stringResource(R.string.caregiver_title), stringResource(R.string.settings_caregiver_subtitle), Icons.Rounded.FamilyRestroom, onClick = onOpenCaregiver)
        SettingsItem(stringResource(R.string.backup_title), stringResource(R.string.settings_backup_subtitle), Icons.Rounded.CloudUpload, onClick = onOpenBackup)

        // App section: the preference card, then language, manual, privacy, share, support and
        // update rows.
        SectionTitle(stringResource(R.string.settings_section_app))
        // ComposeScreenLambda kind 7 gets a PreferenceWriter built with 4 and the theme state. It
        // is invoked directly with the current composer and 0 as changed flags.
        SettingsCard { ComposeScreenLambda(app.di.PreferenceWriter(container, 4), 7, theme).invoke(this, currentComposer, 0) }
        // Only raises showLanguageDialog. SettingsContent itself draws no language dialog.
        SettingsItem(stringResource(R.string.settings_language_title), languageLabel, Icons.Rounded.Language, onClick = { setFlag(showLanguageDialog, true) })
        SettingsItem(stringResource(R.string.manual_title), stringResource(R.string.settings_manual_subtitle), Icons.Rounded.Info, onClick = onOpenHowItWorks)
        SettingsItem(stringResource(R.string.settings_privacy_title), stringResource(R.string.settings_privacy_subtitle), Icons.Rounded.Lock, onClick = onOpenPrivacyPolicy)
        // SettingsAction is remembered per context, so a new action is built only when the context
        // changes. The outer lambda drops the action's result and returns Unit, to fit onClick.
        SettingsItem(stringResource(R.string.settings_share_title), stringResource(R.string.settings_share_subtitle), Icons.Rounded.Share, onClick = remember(context) { SettingsAction(context, 6) }.let { { it(); Unit } })
        // Same pattern as the share row, with SettingsAction kind 8.
        SettingsItem(stringResource(R.string.settings_support_title), stringResource(R.string.settings_support_subtitle), Icons.Rounded.SupportAgent, onClick = remember(context) { SettingsAction(context, 8) }.let { { it(); Unit } })
        // CaptureAction is remembered per scope and container. It receives all the update dialog's
        // MutableStates, so it can show the dialog and report checking, download, error and
        // install states through them.
        SettingsItem(stringResource(R.string.update_modal_title), stringResource(R.string.settings_update_subtitle), Icons.Rounded.SystemUpdate, onClick = remember(scope, container) {
            CaptureAction(scope, showUpdateDialog, isCheckingForUpdates, isDownloading, updateError, pendingInstall, availableUpdate, container)
        }.let { { it(); Unit } })
    }
}

/** A compiled-form content block of a column (QuameRexContent2) as its composable type. */
@Suppress("UNCHECKED_CAST")
private fun piece(content: Function3<Any?, Any?, Any?, Any?>) = content as @Composable ColumnScope.() -> Unit

/** A bordered card whose column holds [content]. */
@Composable
private fun SettingsCard(content: @Composable ColumnScope.() -> Unit) = app.ui.QuameRex(ColorPalette.buttonContainer, content = content)

/** A status row that holds: a check and [title]. */
@Composable
fun SettingsItem(title: String) {
    // One-argument overload: a status row with no click, used for the pro-purchase branch. The
    // icon and the text both take the confirm colour, 10 dp apart.
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Rounded.CheckCircle, contentDescription = null, tint = ColorPalette.confirm)
        Text(title, style = MaterialTheme.typography.bodyLarge, color = ColorPalette.confirm)
    }
}

/** A dialog with a [title], a column of [content] and its [actions] in a row. */
@Composable
internal fun AppDialog(title: String, onDismiss: () -> Unit, actions: @Composable () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // All actions go into the confirm slot inside one spaced row, so they keep the order in which
    // actions emits them. The text slot is a column spaced 8 dp.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) { actions() } },
        title = { Text(title) },
        text = { Column(verticalArrangement = Arrangement.spacedBy(8.dp), content = content) },
    )
}

/** A modal: the same dialog, its actions in a column (the update modal's buttons). */
@Composable
internal fun AppModal(title: String, onDismiss: () -> Unit, actions: @Composable () -> Unit, content: @Composable ColumnScope.() -> Unit) =
    AppDialog(title, onDismiss, { Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { actions() } }, content)

/** Closes the dialog that [state] shows. */
@Composable
internal fun DialogCloseButton(state: MutableState<Boolean>) = app.ui.DialogCloseButton { setFlag(state, false) }

/** The language list: one card per (tag, label), the null tag following the system (ComposeLambda 5). */
@Composable
internal fun ColumnScope.showListItemRow(options: List<Pair<String?, String>>, selectedLanguage: String?, context: Context, showLanguageDialog: MutableState<Boolean>) {
    // The cast only changes the static type. Because of erasure no element is checked, so the
    // entry with a null tag reaches ComposeLambda unchanged.
    @Suppress("UNCHECKED_CAST")
    val list = ComposeLambda(options as List<Pair<String, String>>, selectedLanguage, context, showLanguageDialog) as @Composable ColumnScope.() -> Unit
    // Runs the language list with the dialog's column as receiver.
    list()
}

/** The update modal's body: checking, download progress, permission, error or the check's result. */
@Composable
internal fun UpdateModalContent(isCheckingForUpdates: State<Boolean>, isDownloading: State<Boolean>, downloadProgress: androidx.compose.runtime.FloatState, pendingInstall: State<Boolean>, updateError: State<String?>, availableUpdate: State<UpdateCheckResult?>) =
    updateDialogContent2(isCheckingForUpdates, isDownloading, downloadProgress, pendingInstall, updateError, availableUpdate)

/** Asks before closing the app. */
@Composable
internal fun ConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) =
    AppDialog(stringResource(R.string.settings_confirm_exit_title), onDismiss, {
        // Cancel calls the same onDismiss as a tap outside the dialog.
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
        // Confirm follows cancel in the row and calls only onConfirm; closing the dialog is left
        // to it.
        TextButton(onClick = onConfirm) { Text(stringResource(R.string.action_confirm)) }
    }) { Text(stringResource(R.string.settings_confirm_exit_subtitle)) }

/** Closes the dialog, then the activity. */
internal fun onConfirmDialog(context: Context, showConfirmDialog: MutableState<Boolean>) {
    // The flag is cleared first, so the dialog is gone even when the context is not an Activity.
    // For example, with an application context nothing is finished.
    setFlag(showConfirmDialog, false)
    (context as? Activity)?.finish()
}

/** The update modal's buttons: UpdateDialogContent kind 1 (install permission, or download and install; close). */
@Composable
internal fun UpdateModalActions(
    context: Context,
    scope: CoroutineScope,
    manifest: UpdateManifest?,
    pendingInstall: MutableState<Boolean>,
    isDownloading: MutableState<Boolean>,
    updateError: MutableState<String?>,
    showUpdateDialog: MutableState<Boolean>,
    downloadProgress: MutableFloatState,
    container: AppContainer,
) = UpdateDialogContent(context, scope, manifest, pendingInstall, isDownloading, updateError, showUpdateDialog, downloadProgress, container)(Unit)
