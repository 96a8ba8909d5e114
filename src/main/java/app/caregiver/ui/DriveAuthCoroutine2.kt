/*
 * Runs Drive authorization as a suspend block and reports the result through Compose states that
 * the caller shares. A busy flag is raised before authorize and cleared after the outcome is
 * handled. A Resolution outcome hands its intent sender to the activity result launcher. Every
 * other outcome is turned into an ok flag and a message by driveAuthMessage.
 */
package app.caregiver.ui

import android.app.Activity
import android.content.Context
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import app.di.AppContainer
import com.jalrolio.midosisoffline.drive.DriveAuthOutcome
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** [driveAuthCoroutine2] as the coroutine body ActivityLaunchAction launches (its last argument the compiled form's completion, unused). */
class DriveAuthCoroutine2(
    private val container: AppContainer,
    private val activity: Activity,
    private val context: Context,
    private val state: MutableState<Boolean>,
    private val launcher: androidx.activity.result.ActivityResultLauncher<IntentSenderRequest>,
    private val launchFailedMessage: String,
    private val failureMessage: MutableState<String?>,
    private val resultFlag: MutableState<Boolean>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and the body runs in whatever coroutine invokes it.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        driveAuthCoroutine2(container, activity, context, state, launcher, launchFailedMessage, failureMessage, resultFlag)
}

private suspend fun driveAuthCoroutine2(
    container: AppContainer,
    activity: Activity,
    context: Context,
    state: MutableState<Boolean>,
    launcher: androidx.activity.result.ActivityResultLauncher<IntentSenderRequest>,
    launchFailedMessage: String,
    failureMessage: MutableState<String?>,
    resultFlag: MutableState<Boolean>,
) {
    state.value = true
    // Suspends until the auth manager decides. The busy flag stays true for that whole wait.
    val outcome = container.driveAuthManager.authorize(activity)
    when (outcome) {
        is DriveAuthOutcome.Resolution -> {
            runCatching {
                // launch can throw, for example when no activity can handle the sender. The throw
                // is caught and becomes the fixed launch-failed message.
                launcher.launch(
                    IntentSenderRequest.Builder(outcome.pendingIntent.intentSender).build()
                )
            }.onFailure {
                resultFlag.value = true
                failureMessage.value = launchFailedMessage
            }
        }

        else -> {
            // driveAuthMessage yields a pair. The first value becomes the result flag and the
            // second the failure message, which may be null.
            val (ok, message) = driveAuthMessage(context, outcome)
            resultFlag.value = ok
            failureMessage.value = message
        }
    }
    // Cleared only after the flag and message are written, so the busy indicator never drops
    // before the result is visible.
    state.value = false
}
