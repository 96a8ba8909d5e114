/*
 * Builds ActivityResult callbacks for two flows. The first reads the top speech-recognition
 * transcript and routes it into one of several states according to the current kind. The second
 * completes a drive authorization and stores the resulting flag and message.
 */
package app.caregiver.ui

import android.app.Activity
import android.content.Context
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.di.AppContainer
import app.ui.ScreenType as SettingsKind

/**
 * Only an OK result with a non-blank transcript changes anything; a cancelled result or an empty
 * recognition leaves all four states untouched.
 */
fun SettingsCallbacks(
    result: MutableState<SettingsKind>,
    message: MutableState<String?>,
    driveAuth: MutableState<String?>,
    showImportPrompt: MutableState<String?>,
    status: MutableState<String?>,
): (ActivityResult) -> Unit {
    return { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Takes only the first recognizer candidate, trimmed; a null intent or an empty list
            // yields null.
            val spoken = activityResult
                .data
                ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                ?.firstOrNull()
                ?.trim()
            if (!spoken.isNullOrBlank()) {
                // Routes by the ordinal of the current kind: 0 sets the message and clears
                // driveAuth, 1 fills the import prompt, and any other ordinal throws.
                when (result.value.ordinal) {
                    0 -> {
                        message.value = spoken
                        driveAuth.value = null
                    }
                    1 -> {
                        showImportPrompt.value = spoken
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Status is cleared only after a branch has run without throwing.
                status.value = null
            }
        }
    }
}

/**
 * Without an activity the result is dropped and neither state changes.
 */
fun SettingsCallbacks(
    activity: Activity?,
    container: AppContainer,
    context: Context,
    result: MutableState<Boolean>,
    message: MutableState<String?>,
): (ActivityResult) -> Unit {
    return { activityResult ->
        if (activity != null) {
            val pair = driveAuthMessage(
                context,
                container.driveAuthManager.completeAuthorization(
                    activity = activity,
                    resultCode = activityResult.resultCode,
                    data = activityResult.data,
                ),
            )
            // The first element of driveAuthMessage's pair goes to result and the second to
            // message.
            val flag = pair.first
            val msg = pair.second
            result.value = flag
            message.value = msg
        }
    }
}
