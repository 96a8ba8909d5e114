/*
 * Runs one Google Drive authorization attempt as a suspend lambda and mirrors its progress into
 * Compose state holders. It raises the loading flag and waits for the auth manager's outcome. It
 * then either launches the outcome's consent intent sender or turns the outcome into an error flag
 * and a message. A Connected outcome also updates the sync scheduler. The loading flag is cleared
 * after both branches.
 */
package app.caregiver.ui

import android.app.Activity
import android.content.Context
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.drive.DriveAuthOutcome
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import kotlinx.coroutines.CoroutineScope
import app.di.AppContainer
import androidx.compose.runtime.MutableState

class DriveAuthCoroutine(
    val container: AppContainer,
    val activity: Activity,
    val context: Context,
    val loadingState: MutableState<Boolean>,
    val resolutionLauncher: ActivityResultLauncher<IntentSenderRequest>,
    val isErrorState: MutableState<Boolean>,
    val messageState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
  /**
   * The scope argument is never read; the result depends only on the auth outcome and the held
   * states.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    loadingState.setValue(true)
    val outcome = container.driveAuthManager.authorize(activity)
    // A Resolution needs user consent through the launcher; if the launch succeeds, the error
    // flag and message are left untouched here.
    if (outcome is DriveAuthOutcome.Resolution) {
      runCatching {
            this@DriveAuthCoroutine.resolutionLauncher.launch(
                IntentSenderRequest.Builder(outcome.pendingIntent.intentSender).build())
          }
          .onFailure {
            this@DriveAuthCoroutine.isErrorState.setValue(true)
            this@DriveAuthCoroutine.messageState.setValue(
                this@DriveAuthCoroutine.context.getString(R.string.drive_auth_failed))
          }
    } else {
      // For every outcome except Resolution, driveAuthMessage gives an (isError, message) pair,
      // and both are written even when the message is null.
      val (isError, message) =
          this@DriveAuthCoroutine.context.driveAuthMessage(outcome)
      this@DriveAuthCoroutine.isErrorState.setValue(isError)
      this@DriveAuthCoroutine.messageState.setValue(message)
      if (outcome is DriveAuthOutcome.Connected) {
        // Only Connected reaches the scheduler, so a denied or failed outcome never changes sync
        // scheduling.
        this@DriveAuthCoroutine.container.driveSyncScheduler.update(true, true)
      }
    }
    // On the Resolution path this runs once the launcher has been started, not when the user comes
    // back from the consent screen.
    this@DriveAuthCoroutine.loadingState.setValue(false)
  }
}
