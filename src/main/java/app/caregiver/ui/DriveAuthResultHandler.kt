/*
 * Turns the result of the Drive authorization activity into UI state. The authorizer reads the
 * result code and data, and the pair built from its outcome sets the connected flag and the status
 * text.
 */
package app.caregiver.ui

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.jalrolio.midosisoffline.drive.DriveAuthOutcome
import app.di.AppContainer

class DriveAuthResultHandler(
    private val activity: Activity?,
    private val viewModel: AppContainer,
    private val context: Context,
    private val connected: MutableState<Boolean>,
    private val statusText: MutableState<String?>,
    private val autoSync: MutableState<Boolean>,
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        // Without an activity the result is ignored and no state changes.
        if (activity != null) {
            val outcome = viewModel.driveAuthorizer.completeAuthorization(activity, result.resultCode, result.data)
            val (isConnected, text) = context.driveAuthMessage(outcome)
            connected.value = isConnected
            statusText.value = text
            if (outcome is DriveAuthOutcome.Connected) {
                // Only a Connected outcome saves sync settings, and it keeps the current auto-sync
                // choice.
                viewModel.syncSettings.update(autoSync.value, true)
            }
        }
    }
}
