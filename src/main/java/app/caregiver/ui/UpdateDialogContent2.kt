/*
 * Draws the body of the update dialog from six states. A when with a fixed priority decides which
 * single view appears. The transient states come first: checking, downloading, and permission
 * needed. An explicit error message comes next, and the kind of check result comes last. Reading
 * the states' values during composition makes the body recompose whenever any of them changes.
 */
package app.caregiver.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.update.UpdateCheckResult
import app.ui.ColorPalette
import kotlin.math.roundToInt

@Composable
internal fun updateDialogContent2(
    checkingState: State<Boolean>,
    downloadingState: State<Boolean>,
    downloadProgress: FloatState,
    permissionNeeded: State<Boolean>,
    errorMessage: State<String?>,
    checkResult: State<UpdateCheckResult?>,
) {
    // Only the first true branch renders. For example, if downloading is true and an error message
    // is set, the progress view wins until downloading is cleared.
    when {
        checkingState.value -> {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = ColorPalette.primary,
                    strokeWidth = 2.5.dp,
                )
                Text(stringResource(R.string.update_checking), style = MaterialTheme.typography.bodyMedium)
            }
        }

        downloadingState.value -> {
            // The progress fraction is scaled to a percent. For example, 0.424 becomes 42.4, which
            // rounds to 42.
            Text(
                stringResource(R.string.update_downloading, (downloadProgress.value * 100f).roundToInt()),
                style = MaterialTheme.typography.bodyMedium,
            )
            LinearProgressIndicator(
                progress = { downloadProgress.value },
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.primary,
            )
        }

        permissionNeeded.value -> {
            Text(
                stringResource(R.string.update_permission_needed),
                color = ColorPalette.warning,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        errorMessage.value != null -> {
            Text(
                errorMessage.value!!,
                color = ColorPalette.error,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        checkResult.value is UpdateCheckResult.UpToDate -> {
            // The version in this message is a fixed literal and is not read from the installed
            // package.
            SectionTitle(
                stringResource(
                    R.string.update_up_to_date,
                    "1.1.8",
                )
            )
        }

        checkResult.value is UpdateCheckResult.UpdateAvailable -> {
            // State.value cannot be smart-cast, so the value is cast again after the is check.
            val manifest = (checkResult.value as UpdateCheckResult.UpdateAvailable).manifest
            Text(
                stringResource(R.string.update_available_body, manifest.versionName),
                color = ColorPalette.warning,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Release notes that are empty or only whitespace are not shown.
            if (!manifest.releaseNotes.isBlank()) {
                Text(
                    manifest.releaseNotes,
                    color = ColorPalette.secondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        checkResult.value is UpdateCheckResult.InvalidSignature -> {
            Text(
                stringResource(R.string.update_invalid_signature),
                color = ColorPalette.error,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        else -> {
            // This also covers a null check result, so the generic error text appears when nothing
            // has been checked yet.
            Text(
                stringResource(R.string.update_error_body),
                color = ColorPalette.error,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
