/*
 * Builds the settings screen. It reads scheduler checks and pro, license, trial and preference
 * flows from the container, and keeps dialog and update-download flags in remembered Compose
 * state. All of this is passed to SettingsContent. A lifecycle observer bumps a counter on each
 * resume, which re-runs the three permission checks, so coming back from system settings shows
 * fresh values. The confirm, update and language dialogs are drawn after the content, each only
 * while its flag is true. SettingsItem and SectionTitle are row and header building blocks, and
 * readFlag and setFlag are thin Boolean accessors.
 */
@file:JvmName("SettingsScreenKt")

package app.caregiver.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.alarm.AlarmScheduler
import com.jalrolio.midosisoffline.update.UpdateCheckResult
import com.jalrolio.midosisoffline.update.UpdateManifest
import app.di.AppContainer
import app.media.ColorPalette
import app.medication.LocaleUtils
import app.ui.AppScreen

/**
 * All dialog and update state uses plain remember, so it is lost when the screen leaves
 * composition. A reopened screen starts with every dialog closed and no update result.
 */
@Composable
fun SettingsScreen(
    container: AppContainer,
    onBack: () -> Unit,
    onOpenPaywall: () -> Unit,
    onOpenCaregiver: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenProfiles: () -> Unit,
    onOpenDoctorReport: () -> Unit,
    onOpenBackup: () -> Unit,
    onOpenHowItWorks: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
) {
    val scheduler: AlarmScheduler = container.alarmScheduler
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // collectAsState subscribes to each flow and recomposes on new values. The State holders are
    // passed down unwrapped, so each value is read where it is used.
    val proState = container.proState.proFlow.collectAsState()
    val proStatus = container.proState.statusFlow.collectAsState()
    val licenseState = container.licenseManager.state.collectAsState()
    val trialState = container.trialManager.state.collectAsState()
    val theme = container.preferences.flow.collectAsState()

    // These flags are shared with SettingsContent, the dialogs below and the update helpers, which
    // flip them. The blocks at the end of this function read them to decide which dialog to draw.
    val showLanguageDialog = remember { mutableStateOf(false) }
    val showConfirmDialog = remember { mutableStateOf(false) }
    val showUpdateDialog = remember { mutableStateOf(false) }
    val availableUpdate = remember { mutableStateOf<UpdateCheckResult?>(null) }
    val isCheckingForUpdates = remember { mutableStateOf(false) }
    val isDownloading = remember { mutableStateOf(false) }
    // Progress is kept apart from isDownloading and is shared only between the update modal's
    // actions and its content.
    val updateDownloadProgress = remember { mutableFloatStateOf(0f) }
    val updateError = remember { mutableStateOf<String?>(null) }
    val pendingInstall = remember { mutableStateOf(false) }
    // Bumped while the screen is resumed so the permission checks below are re-read.
    val permissionRefreshKey = remember { mutableIntStateOf(0) }

    // Re-resolved whenever the language dialog opens or closes.
    val currentLanguage = remember(showLanguageDialog.value) { LocaleUtils.resolveAppLanguage(context) }

    // The effect is keyed on the lifecycle owner, so a new owner gets a fresh observer. onDispose
    // detaches the old observer so it does not outlive the screen.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Leaving for system settings and returning raises the key by one, which
                // invalidates the three remembered checks below.
                permissionRefreshKey.intValue += 1
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Each check runs once per key value rather than on every recomposition.
    val exactAlarmsGranted = remember(permissionRefreshKey.intValue) { scheduler.canScheduleExactAlarms() }
    val batteryUnrestricted = remember(permissionRefreshKey.intValue) { scheduler.isIgnoringBatteryOptimizations() }
    val notificationsGranted = remember(permissionRefreshKey.intValue) {
        container.alarmNotificationHelper.hasNotificationPermission()
    }

    // Any code other than these five falls back to the system-default label.
    val languageLabel = when (currentLanguage) {
        "es" -> stringResource(R.string.settings_language_es)
        "en" -> stringResource(R.string.settings_language_en)
        "de" -> stringResource(R.string.settings_language_de)
        "fr" -> stringResource(R.string.settings_language_fr)
        "it" -> stringResource(R.string.settings_language_it)
        else -> stringResource(R.string.settings_language_system)
    }

    AppScreen(
        title = stringResource(R.string.settings_title),
        onNavigationClick = onBack,
    ) {
        // State holders are passed rather than their values, so changes made inside the content,
        // such as opening a dialog, land in the same state this function reads below.
        SettingsContent(
            exactAlarmsGranted = exactAlarmsGranted,
            batteryUnrestricted = batteryUnrestricted,
            notificationsGranted = notificationsGranted,
            onOpenCaregiver = onOpenCaregiver,
            onOpenHistory = onOpenHistory,
            onOpenDoctorReport = onOpenDoctorReport,
            onOpenBackup = onOpenBackup,
            onOpenProfiles = onOpenProfiles,
            languageLabel = languageLabel,
            onOpenHowItWorks = onOpenHowItWorks,
            onOpenPrivacyPolicy = onOpenPrivacyPolicy,
            context = context,
            scope = scope,
            container = container,
            proStatus = proStatus,
            trialState = trialState,
            licenseState = licenseState,
            onOpenPaywall = onOpenPaywall,
            showConfirmDialog = showConfirmDialog,
            proState = proState,
            showLanguageDialog = showLanguageDialog,
            theme = theme,
            showUpdateDialog = showUpdateDialog,
            isCheckingForUpdates = isCheckingForUpdates,
            isDownloading = isDownloading,
            updateError = updateError,
            pendingInstall = pendingInstall,
            availableUpdate = availableUpdate,
        )
    }

    // Confirming goes through onConfirmDialog with the flag, while dismissing only clears the
    // flag.
    if (showConfirmDialog.value) {
        ConfirmDialog(
            onConfirm = { onConfirmDialog(context, showConfirmDialog) },
            onDismiss = { setFlag(showConfirmDialog, false) },
        )
    }

    if (showUpdateDialog.value) {
        // The manifest is non-null only when the last check reported UpdateAvailable. Any other
        // result, or no check yet, gives the actions a null manifest.
        val manifest: UpdateManifest? =
            (availableUpdate.value as? UpdateCheckResult.UpdateAvailable)?.manifest
        AppModal(
            title = stringResource(R.string.update_modal_title),
            onDismiss = {
                if (!isDownloading.value) {
                    // Reached only when no download is running, so the modal cannot be dismissed
                    // mid-download.
                    setFlag(showUpdateDialog, false)
                }
            },
            actions = {
                UpdateModalActions(
                    context = context,
                    scope = scope,
                    manifest = manifest,
                    pendingInstall = pendingInstall,
                    isDownloading = isDownloading,
                    updateError = updateError,
                    showUpdateDialog = showUpdateDialog,
                    downloadProgress = updateDownloadProgress,
                    container = container,
                )
            },
            content = {
                UpdateModalContent(
                    isCheckingForUpdates = isCheckingForUpdates,
                    isDownloading = isDownloading,
                    downloadProgress = updateDownloadProgress,
                    pendingInstall = pendingInstall,
                    updateError = updateError,
                    availableUpdate = availableUpdate,
                )
            },
        )
    }

    if (showLanguageDialog.value) {
        // The null code comes first and stands for the system language; the other pairs reuse the
        // labels chosen for languageLabel.
        val languageOptions: List<Pair<String?, String>> = listOf(
            null to stringResource(R.string.settings_language_system),
            "es" to stringResource(R.string.settings_language_es),
            "en" to stringResource(R.string.settings_language_en),
            "de" to stringResource(R.string.settings_language_de),
            "fr" to stringResource(R.string.settings_language_fr),
            "it" to stringResource(R.string.settings_language_it),
        )
        // currentLanguage is keyed on showLanguageDialog, so closing this dialog re-resolves the
        // language and updates languageLabel.
        AppDialog(
            title = stringResource(R.string.settings_language_title),
            onDismiss = { setFlag(showLanguageDialog, false) },
            actions = { DialogCloseButton(showLanguageDialog) },
            content = {
                showListItemRow(
                    options = languageOptions,
                    selectedLanguage = currentLanguage,
                    context = context,
                    showLanguageDialog = showLanguageDialog,
                )
            },
        )
    }
}

/**
 * A full-width clickable card with an icon, a title and subtitle column, and an optional trailing
 * badge.
 */
@Composable
fun SettingsItem(
    title: String,
    subtitle: String,
    icon: ImageVector,
    badge: String? = null,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18),
        color = ColorPalette.background,
        border = BorderStroke(1.5.dp, ColorPalette.outline),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(imageVector = icon, contentDescription = null)
            // weight(1f) lets the text column take the remaining width, which pushes the badge to
            // the trailing edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, style = MaterialTheme.typography.titleMedium)
                Text(text = subtitle, style = MaterialTheme.typography.bodySmall)
            }
            // A null badge draws nothing, but an empty string still adds a Text.
            if (badge != null) {
                Text(text = badge, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/**
 * Header row pairing SectionIcon, tinted with the primary color, with the title text.
 */
@Composable
fun SectionTitle(title: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = SectionIcon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ColorPalette.primary,
        )
        Text(
            text = title,
            color = ColorPalette.onSurface,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/**
 * Reading value inside a composable registers the read, so the caller recomposes when the flag
 * changes.
 */
fun readFlag(state: State<Boolean>): Boolean = state.value

/**
 * Writing value recomposes its readers. With plain mutableStateOf, as used here, writing the same
 * value again does not.
 */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
