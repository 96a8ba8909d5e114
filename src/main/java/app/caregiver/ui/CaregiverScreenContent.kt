/*
 * Builds the caregiver screen body as a column of surface cards, driven entirely by state holders
 * the caller creates and owns. Reading a holder's value here makes this body recompose when that
 * value changes. A role value of 0 selects the patient branch and any other value selects the
 * caregiver branch; the same test also picks the step texts. Callbacks handed to child cards are
 * wrapped in remember so children receive the same lambda instances across recompositions. The
 * exit dialog's visibility is read last and cleared through a remembered dismiss lambda.
 */
package app.caregiver.ui

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.caregiver.MonitoredPatientState
import com.jalrolio.midosisoffline.data.db.CaregiverLinkEntity

import app.compose.LauncherHandle
import app.caregiver.links.PatientLinkAction
import app.caregiver.links.PatientLinkCard
import app.caregiver.links.RoleSelector
import app.di.AppContainer
import app.ui.CaregiverStepsCard
import app.ui.ColorPalette
import app.ui.PatientListOrEmpty
import app.ui.PatientStatusCard
import app.ui.showSurfaceCard
import app.ui.stringResource

import kotlinx.coroutines.CoroutineScope

/**
 * Body of the caregiver screen: intro and role cards, the status message, the
 * how-it-works steps, the patient or caregiver branch and the exit dialog.
 */
@Composable
internal fun ColumnScope.CaregiverScreenContent(
    enabled: Boolean,
    infoVisible: MutableState<Boolean>,
    role: MutableIntState,
    expandedState: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    errorVisible: MutableState<Boolean>,
    onAction: () -> Unit,
    activity: Activity,
    linkController: CoroutineScope,
    navController: AppContainer,
    launcher: LauncherHandle,
    inviteCode: String,
    context: Context,
    caregiverLinks: MutableState<List<CaregiverLinkEntity>>,
    linkRequests: MutableState<Boolean>,
    alertsState: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    selectedTab: MutableState<Boolean>,
    pendingInvites: MutableState<Boolean>,
    filterState: MutableState<Boolean>,
    sortState: MutableState<Boolean>,
    selectedLink: MutableState<Boolean>,
    deleteTarget: MutableState<Boolean>,
    pendingRemoval: MutableState<Boolean>,
    monitoredPatients: MutableState<List<MonitoredPatientState>>,
    showExitDialog: MutableState<Boolean>,
) {
    showSurfaceCard(
        color = ColorPalette.IntroCardBackground,
        colorState = ColorPalette.CardBorder,
    ) {
        CaregiverIntro()
    }
    showSurfaceCard(
        colorState = ColorPalette.CardBorder,
    ) {
        RoleSelector(role, expandedState)
    }

    // Status message card; the colors follow errorVisible.
    if (errorMessage.value != null) {
        // The card appears only while errorMessage is non-null; errorVisible does not hide it and
        // only switches between the error colors and the info colors.
        showSurfaceCard(
            color = if (errorVisible.value) ColorPalette.StatusErrorBackground else ColorPalette.StatusInfoBackground,
            colorState = if (errorVisible.value) ColorPalette.StatusErrorBorder else ColorPalette.StatusInfoBorder,
        ) {
            StatusMessage(errorMessage, errorVisible)
        }
    }

    // The role is tested against 0 alone, so a role of 1, 2 or any other value gets the caregiver
    // steps; the list is rebuilt on every recomposition from string resources.
    val steps = if (role.intValue == 0) {
        listOf(
            stringResource(R.string.caregiver_patient_step_1),
            stringResource(R.string.caregiver_patient_step_2),
            stringResource(R.string.caregiver_patient_step_3),
        )
    } else {
        listOf(
            stringResource(R.string.caregiver_caregiver_step_1),
            stringResource(R.string.caregiver_caregiver_step_2),
            stringResource(R.string.caregiver_caregiver_step_3),
        )
    }
    // The value is read here, during composition, so toggling infoVisible recomposes this body and
    // passes the new expanded flag to the steps card.
    val infoExpanded = infoVisible.value
    // Keyed on the holder itself, so the same toggle lambda survives recompositions unless the
    // caller passes a different holder; each call flips the flag, for example true to false.
    val onToggleInfo = remember(infoVisible) {
        { infoVisible.value = !infoVisible.value }
    }
    CaregiverStepsCard(enabled, infoExpanded, onToggleInfo, steps)

    // Uses the same test as the step list, so the steps card and the branch below always describe
    // the same role.
    when (role.intValue) {
        // Patient side: own link info, one card per linked caregiver and the add-link action.
        0 -> {
            showSurfaceCard(
                colorState = ColorPalette.CardBorder,
            ) {
                QuameRexSection(
                    onAction = onAction,
                    activity = activity,
                    linkController = linkController,
                    navController = navController,
                    launcher = launcher,
                    inviteCode = inviteCode,
                    context = context,
                    caregiverLinks = caregiverLinks,
                    linkRequests = linkRequests,
                    alertsState = alertsState,
                    isLoading = isLoading,
                    errorMessage = errorMessage,
                    errorVisible = errorVisible,
                    searchQuery = searchQuery,
                    selectedTab = selectedTab,
                    pendingInvites = pendingInvites,
                    filterState = filterState,
                )
            }
            // Emits one card per link in list order; an empty list emits no cards, and only the
            // add-link action card follows.
            caregiverLinks.value.forEach { link ->
                showSurfaceCard {
                    PatientLinkCard(
                        status = link,
                        linkController = linkController,
                        navController = navController,
                    )
                }
            }
            showSurfaceCard(
                color = ColorPalette.HighlightBackground,
                colorState = ColorPalette.HighlightBorder,
            ) {
                PatientLinkAction(
                    linkController = linkController,
                    navController = navController,
                    context = context,
                )
            }
        }

        // Caregiver side: link section plus the monitored patients or the empty state.
        else -> {
            showSurfaceCard(
                colorState = ColorPalette.CardBorder,
            ) {
                CaregiverScreen(
                    activity = activity,
                    linkController = linkController,
                    navController = navController,
                    launcher = launcher,
                    inviteCode = inviteCode,
                    context = context,
                    alertsState = alertsState,
                    isLoading = isLoading,
                    errorVisible = errorVisible,
                    errorMessage = errorMessage,
                    sortState = sortState,
                    selectedLink = selectedLink,
                    deleteTarget = deleteTarget,
                    pendingRemoval = pendingRemoval,
                    monitoredPatients = monitoredPatients,
                )
            }

            // The list is read once, so the emptiness check and the loop below see the same
            // snapshot of patients.
            val patients = monitoredPatients.value
            if (patients.isEmpty()) {
                showSurfaceCard(
                    color = ColorPalette.HighlightBackground,
                ) {
                    NoPatientsMessage()
                }
            } else {
                // The remember calls inside this loop are tracked by their position in the loop,
                // with the item among the keys, so if a different patient lands at a position its
                // callbacks are rebuilt rather than reused.
                patients.forEach { item ->
                    val onTap = remember(context, item) {
                        PatientNavigateCallback(item = item, context = context)
                    }
                    val onCall = remember(item, context) {
                        PatientCallCallback(item = item, context = context)
                    }
                    val onRemove = remember(linkController, navController, item) {
                        // Besides the item, the unlink callback receives the holder of the
                        // monitored-patient list that drives this loop; monitoredPatients is not
                        // among the remember keys.
                        PatientUnlinkCallback(linkController, navController, item, monitoredPatients)
                    }
                    PatientStatusCard(
                        item = item,
                        onTap = onTap,
                        onCall = onCall,
                        onRemove = onRemove,
                    )
                }
            }
        }
    }

    val exitVisible = showExitDialog.value
    // Remembered without keys, so the lambda keeps writing to the holder captured on first
    // composition even if the caller later passes another one.
    val dismissExit = remember {
        { showExitDialog.value = false }
    }
    PatientListOrEmpty(exitVisible, dismissExit)
}
