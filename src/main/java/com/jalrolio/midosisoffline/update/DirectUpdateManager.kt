/*
 * Checks a remote endpoint for a newer APK, downloads it and hands it to the system installer. A
 * build is accepted only when its manifest carries a valid Ed25519 signature and the file's
 * SHA-256 matches. checkForUpdate fetches and parses the manifest, verifies the signature over a
 * canonical string, checks the download URL prefix and compares versionCode with the configured
 * current one. downloadAndVerifyApk repeats the signature and origin checks on the manifest it is
 * given, streams the file into cacheDir/updates and hashes it. launchApkInstaller then opens the
 * resulting file through a FileProvider URI, and the other two Context methods deal with the
 * install-unknown-apps permission.
 */
package com.jalrolio.midosisoffline.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import com.jalrolio.midosisoffline.license.DirectApiTransport
import com.jalrolio.midosisoffline.license.HttpDirectApiTransport
import com.jalrolio.midosisoffline.license.extractJsonInt
import com.jalrolio.midosisoffline.license.extractJsonString
import com.jalrolio.midosisoffline.security.Ed25519Verifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Base64

/**
 * Direct APK update flow: manifest check → signature verify → download with progress
 * → SHA-256 verify → install chooser.
 */
class DirectUpdateManager(
    private val transport: DirectApiTransport = HttpDirectApiTransport(),
    private val publicKeyHex: String = "7ddfea039df0783144296890bf686765dc89250fc2ae8d0f78da8eef8b467485",
    private val apiBaseUrl: String = "https://updates.example",
    private val currentVersionCode: Int = 12,
) {

    /**
     * Failures become result values rather than exceptions: a transport error carries its message,
     * a non-2xx code becomes HTTP_<code> (for example HTTP_503), and an unparsable body becomes
     * MALFORMED_MANIFEST.
     */
    suspend fun checkForUpdate(): UpdateCheckResult = withContext(Dispatchers.IO) {
        // trimEnd avoids a double slash when apiBaseUrl ends with '/'.
        val url = apiBaseUrl.trimEnd('/') + "/api/updates/latest"
        val response = runCatching { transport.getJson(url, true) }
            .getOrElse { return@withContext UpdateCheckResult.Error(it.message) }
        if (response.httpCode !in 200..299) {
            return@withContext UpdateCheckResult.Error("HTTP_${response.httpCode}")
        }
        val manifest = parseManifest(response.body)
            ?: return@withContext UpdateCheckResult.Error("MALFORMED_MANIFEST")
        // The signature is checked before the origin and version, so a badly signed manifest is
        // reported as InvalidSignature whatever URL or version it carries.
        if (!isValidManifestSignature(manifest, publicKeyHex)) {
            return@withContext UpdateCheckResult.InvalidSignature
        }
        // A wrong download origin is also reported as InvalidSignature, so callers see the same
        // result for both cases.
        if (!manifest.downloadUrl.startsWith("https://updates.example/")) {
            return@withContext UpdateCheckResult.InvalidSignature
        }
        // Only a strictly greater versionCode counts: with currentVersionCode 12, a manifest at 12
        // is UpToDate and one at 13 is UpdateAvailable.
        if (manifest.versionCode > currentVersionCode) {
            UpdateCheckResult.UpdateAvailable(manifest)
        } else {
            UpdateCheckResult.UpToDate
        }
    }

    /**
     * Downloads the APK into `cacheDir/updates` and verifies its SHA-256 against the signed manifest.
     */
    suspend fun downloadAndVerifyApk(
        cacheDir: File,
        manifest: UpdateManifest,
        onProgress: (Float) -> Unit = {},
    ): UpdateDownloadResult = withContext(Dispatchers.IO) {
        // The checks are repeated because the manifest comes from the caller and is not tied to an
        // earlier checkForUpdate call.
        if (!isValidManifestSignature(manifest, publicKeyHex)) {
            return@withContext UpdateDownloadResult.Error("INVALID_MANIFEST_SIGNATURE")
        }
        if (!manifest.downloadUrl.startsWith("https://updates.example/")) {
            return@withContext UpdateDownloadResult.Error("UNTRUSTED_DOWNLOAD_ORIGIN")
        }

        val dir = File(cacheDir, "updates").apply { mkdirs() }
        // Existing files in the directory are deleted first so that only this download remains; a
        // failed delete is ignored.
        dir.listFiles()?.forEach { runCatching { it.delete() } }
        val apkFile = File(dir, "MiDosisOffline-v${manifest.versionName}-b${manifest.versionCode}.apk")

        try {
            val connection = (URL(manifest.downloadUrl).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 15_000
                readTimeout = 60_000
                useCaches = false
                setRequestProperty("Cache-Control", "no-store")
                setRequestProperty("User-Agent", "MiDosisOffline/1.1.8 (Android)")
            }
            try {
                if (connection.responseCode !in 200..299) {
                    return@withContext UpdateDownloadResult.Error("HTTP_${connection.responseCode}")
                }
                // A missing or zero Content-Length yields -1, which turns off progress reports
                // inside the loop; the final onProgress(1f) still runs.
                val total = connection.contentLengthLong.takeIf { it > 0 } ?: -1L
                connection.inputStream.use { input ->
                    FileOutputStream(apkFile).use { output ->
                        val buffer = ByteArray(16 * 1024)
                        var downloaded = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            downloaded += read
                            // For example, 4 MB read of an 8 MB body reports 0.5; coerceIn caps
                            // the value at 1 if the server sends more than it announced.
                            if (total > 0) onProgress((downloaded.toFloat() / total.toFloat()).coerceIn(0f, 1f))
                        }
                        output.flush()
                    }
                }
            } finally {
                // This runs on the early HTTP error return as well as after a full read.
                connection.disconnect()
            }
        } catch (e: Throwable) {
            // Any exception from opening, reading or writing removes the partial file, so a
            // truncated APK is not kept.
            runCatching { apkFile.delete() }
            return@withContext UpdateDownloadResult.Error(e.message)
        }

        if (!apkFile.isFile) {
            runCatching { apkFile.delete() }
            return@withContext UpdateDownloadResult.Error("DOWNLOAD_FAILED")
        }
        // The hash is checked only after the whole file is written and closed; on a mismatch the
        // file is deleted.
        if (!verifyFileSha256(apkFile, manifest.sha256)) {
            runCatching { apkFile.delete() }
            return@withContext UpdateDownloadResult.Sha256Mismatch
        }
        // This is reported last, so a listener sees 1 even when no length was known.
        onProgress(1f)
        UpdateDownloadResult.ReadyToInstall(apkFile)
    }

    fun canRequestPackageInstalls(context: Context): Boolean =
        context.packageManager.canRequestPackageInstalls()

    /**
     * Launches the system package installer for [apkFile].
     * @return true if the installer activity was started.
     */
    fun launchApkInstaller(context: Context, apkFile: File): Boolean {
        return try {
            // The authority must match a FileProvider registered as <packageName>.fileprovider;
            // otherwise getUriForFile throws and this returns false.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                apkFile,
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                // NEW_TASK lets a non-activity context start the installer, and the read grant
                // lets it open the content URI.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(intent)
            true
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Opens "install unknown apps" settings when this app lacks install permission.
     */
    fun openInstallPermissionSettings(context: Context) {
        try {
            // The package: URI opens the settings entry for this app rather than the general list.
            val intent = Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:${context.packageName}"),
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (_: Throwable) {
            // Failure to open the settings screen is ignored.
        }
    }

    companion object {
        /** The default download progress listener: does nothing. */
        fun onUpdateProgress(fraction: Float) = Unit

        /** Canonical message the manifest signature covers. */
        fun canonicalManifestMessage(manifest: UpdateManifest): String =
            "midosis-update|versionCode=${manifest.versionCode}|versionName=${manifest.versionName}|" +
                "sha256=${manifest.sha256.lowercase()}|url=${manifest.downloadUrl}"

        /**
         * Cheap checks run before verification: sha256 must be 64 hex characters in either case,
         * and the signature must decode to exactly 64 bytes, the Ed25519 signature size. The
         * signed message lowercases sha256, so hashes that differ only in letter case verify
         * alike.
         */
        fun isValidManifestSignature(
            manifest: UpdateManifest,
            publicKeyHex: String = "7ddfea039df0783144296890bf686765dc89250fc2ae8d0f78da8eef8b467485",
        ): Boolean {
            if (manifest.sha256.length != 64 || !manifest.sha256.all { c ->
                    c.isDigit() || c.lowercaseChar() in 'a'..'f'
                }
            ) {
                return false
            }
            val sig = runCatching {
                // The URL-safe decoder rejects '+' and '/', so a signature in standard Base64
                // fails to decode and yields false.
                Base64.getUrlDecoder().decode(manifest.signature.trim())
            }.getOrNull() ?: return false
            if (sig.size != 64) return false
            val message = canonicalManifestMessage(manifest).toByteArray(Charsets.UTF_8)
            return Ed25519Verifier.verifyHexKey(publicKeyHex, message, sig)
        }

        /** Parses the manifest JSON; null when a required field is missing or invalid. */
        fun parseManifest(json: String): UpdateManifest? {
            // Any missing required field returns null, while a missing releaseNotes becomes an
            // empty string.
            val versionCode = extractJsonInt(json, "versionCode") ?: return null
            val versionName = extractJsonString(json, "versionName") ?: return null
            val sha256 = extractJsonString(json, "sha256") ?: return null
            val downloadUrl = extractJsonString(json, "downloadUrl") ?: return null
            val signature = extractJsonString(json, "signature") ?: return null
            val releaseNotes = extractJsonString(json, "releaseNotes").orEmpty()
            // Only the length of sha256 is checked here; its hex content is checked in
            // isValidManifestSignature, and it is stored lowercased.
            if (versionCode <= 0 || versionName.isBlank() || sha256.length != 64) return null
            return UpdateManifest(
                versionCode = versionCode,
                versionName = versionName,
                sha256 = sha256.lowercase(),
                downloadUrl = downloadUrl,
                releaseNotes = releaseNotes,
                signature = signature,
            )
        }

        fun sha256File(file: File): String {
            val digest = MessageDigest.getInstance("SHA-256")
            file.inputStream().use { input ->
                val buffer = ByteArray(16 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                }
            }
            // Each of the 32 digest bytes becomes two lowercase hex digits, giving 64 characters,
            // the same form that the lowercased expected value has.
            return digest.digest().joinToString("") { "%02x".format(it) }
        }

        fun verifyFileSha256(file: File, expectedHex: String): Boolean {
            if (!file.isFile) return false
            val expected = expectedHex.trim().lowercase()
            if (expected.length != 64) return false
            val actual = sha256File(file)
            // Both hashes are compared as ASCII bytes with MessageDigest.isEqual, and arrays of
            // different length compare unequal.
            return MessageDigest.isEqual(
                actual.toByteArray(Charsets.US_ASCII),
                expected.toByteArray(Charsets.US_ASCII),
            )
        }
    }
}
