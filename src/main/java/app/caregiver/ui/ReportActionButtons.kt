/*
 * Renders the report screen's action area. Pro users get a send-to-doctor chip and a
 * save-to-downloads button, and other users get a single unlock chip. Both Pro actions share
 * isLoadingState, which disables them while it is true. They also receive the screen's
 * MutableStates, so the action objects read and write screen state directly instead of returning
 * results. Each Pro click handler is an action object held by remember across recompositions.
 */
package app.caregiver.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import app.di.AppContainer
import app.ui.showLabeledButton
import app.ui.showTonalChip
import androidx.compose.ui.res.stringResource
import app.ui.theme.ColorPalette
import app.ui.theme.SaveIconProvider
import app.ui.theme.SendIconProvider
import app.ui.theme.UnlockIconProvider
import com.jalrolio.midosisoffline.R
import java.io.File

internal class ReportActionButtons(
    private val isPro: Boolean,
    private val unlockAction: () -> Unit,
    private val reportRequest: CoroutineScope,
    private val viewModel: AppContainer,
    private val doctorEmailState: MutableState<*>,
    private val saveFileState: MutableState<Result<File>?>,
    private val context: Context,
    private val isLoadingState: MutableState<Boolean>,
    private val sendState: MutableState<*>,
    private val pdfState: MutableState<String?>,
    private val emailText: MutableIntState,
    private val fileText: MutableIntState,
    private val shareState: MutableState<File?>,
    private val saveState: MutableState<Uri?>,
) {
    @Composable
    fun Content() {
        // Exactly one branch is shown: either both Pro actions or only the unlock chip, never a
        // mix of the two.
        if (isPro) {
            ProActions()
        } else {
            UnlockAction()
        }
    }

    @Composable
    private fun ProActions() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // enabled reads isLoadingState.value during composition. Toggling that value therefore
            // recomposes this button and the save button together, and disables both while a
            // request is running.
            showTonalChip(
                text = stringResource(R.string.report_action_send_doctor),
                icon = SendIconProvider.icon(),
                containerColor = ColorPalette.accent,
                enabled = !isLoadingState.value,
                onClick = remember(
                    reportRequest,
                    viewModel,
                    doctorEmailState,
                    saveFileState,
                    context,
                ) {
                    SendDoctorEmailAction(
                        reportRequest,
                        context,
                        isLoadingState,
                        viewModel,
                        sendState,
                        pdfState,
                        doctorEmailState,
                        emailText,
                        fileText,
                        saveFileState,
                    )
                },
            )
            showLabeledButton(
                text = stringResource(R.string.report_action_save_downloads),
                icon = SaveIconProvider.icon(),
                containerColor = ColorPalette.primary,
                border = ColorPalette.primary,
                enabled = !isLoadingState.value,
                onClick = remember(
                    reportRequest,
                    viewModel,
                    doctorEmailState,
                    saveFileState,
                    context,
                ) {
                    LaunchInScopeAction(
                        reportRequest,
                        isLoadingState,
                        viewModel,
                        sendState,
                        pdfState,
                        doctorEmailState,
                        emailText,
                        fileText,
                        saveFileState,
                        context,
                        shareState,
                        saveState,
                    )
                },
            )
        }
    }

    @Composable
    private fun UnlockAction() {
        // Unlike the Pro actions, this chip has no enabled flag. It passes unlockAction straight
        // through without remember.
        showTonalChip(
            text = stringResource(R.string.report_unlock_pro_button),
            onClick = unlockAction,
            icon = UnlockIconProvider.icon(),
            containerColor = ColorPalette.premium,
        )
    }
}
