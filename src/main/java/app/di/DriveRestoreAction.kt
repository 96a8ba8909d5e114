package app.di

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.drive.DriveSyncResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The Drive restore confirmation's button: restores with the typed recovery code (needs a Drive connection). */
@Composable
fun ScreenContentLambda(
    scope: CoroutineScope, externalUri: String, driveRestoreOk: String, driveRestoreError: String, container: AppContainer,
    onDriveSyncingChange: (Boolean) -> Unit, onConfirmRestoreChange: (Boolean) -> Unit, onStatus: (Boolean, String) -> Unit,
) {
    TextButton(onClick = {
        onConfirmRestoreChange(false)
        onDriveSyncingChange(true)
        scope.launch {
            val restored = container.driveVaultSyncManager.restoreVaultFromDrive(externalUri) is DriveSyncResult.Success
            onDriveSyncingChange(false)
            onStatus(!restored, if (restored) driveRestoreOk else driveRestoreError)
        }
    }) { Text(stringResource(R.string.drive_restore_button)) }
}
