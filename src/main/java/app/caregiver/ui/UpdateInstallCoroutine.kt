/*
 * Downloads and verifies an update APK through the update manager, streaming progress into a float
 * state. Once the download ends, the downloading flag is cleared, and the result either starts the
 * system installer and closes the dialog or writes an error text for the dialog to show. The
 * wrapper class turns this into a suspend block that can be launched with its states bound.
 */
package app.caregiver.ui

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.update.UpdateDownloadResult
import com.jalrolio.midosisoffline.update.UpdateManifest
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun updateInstallCoroutine(
    container: AppContainer,
    context: Context,
    manifest: UpdateManifest,
    progress: MutableFloatState,
    downloading: MutableState<Boolean>,
    dialogShown: MutableState<Boolean>,
    errorText: MutableState<String?>,
) {
    val result = container.updateManager.downloadAndVerifyApk(
        cacheDir = context.cacheDir,
        manifest = manifest,
        onProgress = { progress.floatValue = it },
    )
    // Cleared before the result is handled, so the dialog leaves its download view and can show an
    // error text.
    downloading.value = false
    when (result) {
        is UpdateDownloadResult.ReadyToInstall -> {
            val started =
                container.updateManager.launchApkInstaller(context, result.apkFile)
            // If the installer does not start, the dialog stays open with the generic error text.
            if (started) {
                // The installer is on screen, so the update dialog closes.
                dialogShown.value = false
            } else {
                errorText.value = context.getString(R.string.update_error_body)
            }
        }

        is UpdateDownloadResult.Error -> {
            errorText.value = context.getString(R.string.update_error_body)
        }

        UpdateDownloadResult.Sha256Mismatch -> {
            // A hash mismatch gets its own message, unlike the generic text used for other
            // failures.
            errorText.value = context.getString(R.string.update_sha_mismatch)
        }
    }
}

/** The block UpdateInstallAction 1 launches: [updateInstallCoroutine] with its states. */
class UpdateInstallCoroutine(
    private val container: AppContainer, private val context: Context, private val manifest: UpdateManifest, private val progress: MutableFloatState,
    private val downloading: MutableState<Boolean>, private val dialogShown: MutableState<Boolean>, private val errorText: MutableState<String?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and the unused completion, and forwards its stored states unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) = updateInstallCoroutine(container, context, manifest, progress, downloading, dialogShown, errorText)
}
