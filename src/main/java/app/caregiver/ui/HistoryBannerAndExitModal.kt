/*
 * Renders one of two button groups in a column, chosen by mode. Mode 0 shows a banner title, a
 * body text and an unlock button, reading visibleState as a nullable HistoryOverview. Any other
 * mode treats visibleState as a Boolean visibility flag and shows stay and leave buttons that both
 * clear it. The caller must pass the state type that matches the mode.
 */
package app.caregiver.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ExitToApp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.jalrolio.midosisoffline.R

import app.ui.ColorPalette
import app.dose.model.HistoryOverview
import app.ui.showLabeledButton as PrimaryButton
import app.ui.SecondaryButton
import androidx.compose.ui.res.stringResource
import f9.i0_2
import f9.oa_2

/**
 * Mode 0: free-tier "Unlock Pro" banner content, where [visibleState] holds the history overview.
 * Any other mode: exit modal buttons, where [visibleState] holds the modal's visibility.
 */
@Composable
internal fun ColumnScope.HistoryBannerAndExitModal(
    onClick: () -> Unit,
    visibleState: MutableState<*>,
    mode: Int,
) {
    when (mode) {
        0 -> {
            Text(
                text = stringResource(R.string.history_free_banner_title),
                color = ColorPalette.BannerText,
                style = MaterialTheme.typography.titleLarge,
            )
            // Uses the counted body text only when hiddenOlderLogsCount is above zero, for example
            // 3 gives the count string with 3; a null overview or a count of 0 gives the plain
            // body.
            Text(
                text = if (((visibleState.value as HistoryOverview?)?.hiddenOlderLogsCount ?: 0) > 0) stringResource(
                    R.string.history_free_banner_body_count,
                    (visibleState.value as HistoryOverview?)?.hiddenOlderLogsCount ?: 0,
                ) else stringResource(R.string.history_free_banner_body),
                color = ColorPalette.BannerText,
                style = MaterialTheme.typography.bodyLarge,
            )
            PrimaryButton(
                text = stringResource(R.string.history_unlock_pro_button),
                onClick = onClick,
                icon = oa_2.a(),
                containerColor = ColorPalette.BannerButton,
            )
        }

        else -> {
            // The cast is unchecked because of type erasure, so the Boolean holder type in this
            // branch rests entirely on the caller.
            @Suppress("UNCHECKED_CAST")
            val showState = visibleState as MutableState<Boolean>
            PrimaryButton(
                text = stringResource(R.string.exit_modal_stay),
                icon = i0_2.a(),
                onClick = remember { { showState.value = false } },
            )
            SecondaryButton(
                text = stringResource(R.string.exit_modal_leave),
                icon = Icons.AutoMirrored.Rounded.ExitToApp,
                containerColor = ColorPalette.LeaveButtonBackground,
                contentColor = ColorPalette.LeaveButtonContent,
                onClick = remember(onClick) {
                    {
                        // The flag is cleared before onClick runs, so the modal is already set to
                        // hidden when the caller's leave action starts.
                        showState.value = false
                        onClick()
                    }
                },
            )
        }
    }
}
