/*
 * Holds the update manifest and the outcomes of checking for an update and of downloading the APK.
 * Each outcome is a sealed set, so a when over it can cover every case without an else.
 */
package com.jalrolio.midosisoffline.update

import java.io.File

/** The signed update manifest that the update server publishes. */
data class UpdateManifest(
    val versionCode: Int,
    val versionName: String,
    val sha256: String,
    val downloadUrl: String,
    val releaseNotes: String,
    val signature: String,
)

/** What [DirectUpdateManager.checkForUpdate] found. */
sealed interface UpdateCheckResult {
    data class UpdateAvailable(val manifest: UpdateManifest) : UpdateCheckResult

    data object UpToDate : UpdateCheckResult

    data object InvalidSignature : UpdateCheckResult

    /**
     * message is nullable, so an error can carry no text.
     */
    data class Error(val message: String?) : UpdateCheckResult
}

/** What [DirectUpdateManager.downloadAndVerifyApk] ended with. */
sealed interface UpdateDownloadResult {
    data class ReadyToInstall(val apkFile: File) : UpdateDownloadResult

    data object Sha256Mismatch : UpdateDownloadResult

    data class Error(val message: String?) : UpdateDownloadResult
}
