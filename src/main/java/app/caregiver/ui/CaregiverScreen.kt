/*
 * Renders the caregiver's action buttons inside QuameRex, driven by Compose state passed in by the
 * caller. Each button either flips a MutableState flag that the caller observes, for the scanner
 * and the paste dialog, or hands the shared busy, message and dose states to connectDrive or
 * refreshCaregiverDoses on the given scope. The busy flag is shared, so while it is true both the
 * Drive connect and the refresh buttons are disabled until it is cleared.
 */
package app.caregiver.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CloudUpload
import androidx.compose.material.icons.rounded.ContentPaste
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.di.AppContainer
import app.ui.components.PrimaryActionButton
import app.ui.components.SecondaryActionButton
import app.ui.components.QuameRex
import app.ui.theme.AppColors
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.drive.DriveSession
import kotlinx.coroutines.CoroutineScope

/**
 * Takes state holders rather than plain values so that click handlers can write back to them.
 * Reading driveSession, busy and doses here makes the card recompose when any of them changes.
 */
@Composable
fun CaregiverActionsCard(
    activity: Activity,
    scope: CoroutineScope,
    appContainer: AppContainer,
    signInLauncher: ActivityResultLauncher<Intent>,
    clientId: String,
    context: Context,
    driveSession: State<DriveSession>,
    busy: MutableState<Boolean>,
    driveMessage: MutableState<String?>,
    driveError: MutableState<String?>,
    showScanner: MutableState<Boolean>,
    pastedText: MutableState<String>,
    pasteStatus: MutableState<String?>,
    showPasteDialog: MutableState<Boolean>,
    doses: MutableState<List<*>>,
) {
    QuameRex {
        // The connect button is only offered while Drive is not linked yet.
        if (!driveSession.value.connected) {
            // The handler is remembered against the inputs connectDrive needs, so recompositions
            // such as each busy toggle reuse the same lambda. The button is disabled while busy is
            // true.
            PrimaryActionButton(
                text = stringResource(R.string.drive_connect_button),
                onClick = remember(activity, scope, appContainer, signInLauncher, clientId, context) {
                    {
                        connectDrive(
                            activity, scope, appContainer, context, busy,
                            signInLauncher, clientId, driveMessage, driveError
                        )
                    }
                },
                icon = Icons.Rounded.CloudUpload,
                enabled = !busy.value,
            )
        }
        // This only requests the scanner, and the caller decides what to show once showScanner
        // turns true. Unlike the connect and refresh buttons, it stays enabled while busy.
        PrimaryActionButton(
            text = stringResource(R.string.caregiver_scan_qr_button),
            onClick = remember { { showScanner.value = true } },
            icon = Icons.Rounded.QrCodeScanner,
            containerColor = AppColors.primary,
        )
        SecondaryActionButton(
            text = stringResource(R.string.caregiver_paste_whatsapp_button),
            onClick = remember {
                {
                    // Leftover text and status from an earlier paste are cleared before the dialog
                    // is shown, so it opens empty.
                    pastedText.value = ""
                    pasteStatus.value = null
                    showPasteDialog.value = true
                }
            },
            icon = Icons.Rounded.ContentPaste,
        )
        // Refresh is offered only once some doses are loaded. With an empty list the button is
        // absent rather than disabled.
        if (doses.value.isNotEmpty()) {
            SecondaryActionButton(
                text = stringResource(R.string.caregiver_refresh_now),
                onClick = remember(scope, appContainer) {
                    { refreshCaregiverDoses(scope, appContainer, busy, doses) }
                },
                icon = Icons.Rounded.Refresh,
                enabled = !busy.value,
            )
        }
    }
}
