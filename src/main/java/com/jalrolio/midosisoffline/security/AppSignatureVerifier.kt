/*
 * Computes SHA-256 fingerprints of the certificates that signed the running package and checks
 * them against an allowed set. currentFingerprints reads the certificates through PackageManager:
 * from Android P on it uses the signing-info API, and before P it uses the older signatures field.
 * isTrusted takes those fingerprints and the allowed set and picks one of three SignatureWhitelist
 * checks, chosen by API level and by whether content signers are present. Nothing is cached, so
 * each call queries PackageManager again.
 */
package com.jalrolio.midosisoffline.security

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Build
import java.security.MessageDigest

/**
 * Verifies the installed APK's signing certificate against [SignatureWhitelist].
 */
class AppSignatureVerifier(
    private val context: Context,
    private val allowedFingerprints: Set<String> = SignatureWhitelist.trusted,
) {
    fun currentFingerprints(): List<String> {
        val packageManager = context.packageManager
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo = packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES,
                )
                val signingInfo: SigningInfo = packageInfo.signingInfo ?: return emptyList()
                // Current content signers are used when that array is non-empty; otherwise the
                // rotation history is used, and if both are missing the result is an empty list.
                val certificates: Array<Signature> = signingInfo.apkContentsSigners?.takeIf { it.isNotEmpty() }
                    ?: signingInfo.signingCertificateHistory
                    ?: return emptyList()
                certificates.map { sha256(it.toByteArray()) }
            } else {
                @Suppress("DEPRECATION")
                val packageInfo = packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES,
                )
                packageInfo.signatures?.map { sha256(it.toByteArray()) } ?: emptyList()
            }
        } catch (_: PackageManager.NameNotFoundException) {
            emptyList()
        }
    }

    fun isTrusted(): Boolean {
        val candidates = currentFingerprints()
        // An empty list is never trusted; it comes from a missing package, absent signing info or
        // no certificates.
        if (candidates.isEmpty()) return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val signingInfo = runCatching {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES,
                ).signingInfo
            }.getOrNull()
            val signers = signingInfo?.apkContentsSigners
            if (!signers.isNullOrEmpty()) {
                return SignatureWhitelist.isSignerSetTrusted(candidates, allowedFingerprints)
            }
            // Without content signers, fall back to the signing certificate history.
            return SignatureWhitelist.isHistoryTrusted(candidates, allowedFingerprints)
        }
        // Before P, only the first listed signature is compared.
        return SignatureWhitelist.isTrusted(candidates.first(), allowedFingerprints)
    }

    /**
     * Produces uppercase hex pairs joined by colons, so digest bytes 0x0A, 0xFF give "0A:FF". A
     * SHA-256 digest yields 32 pairs.
     */
    private fun sha256(bytes: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
        return buildString {
            digest.forEachIndexed { index, byte ->
                if (index > 0) {
                    append(':')
                }
                append(String.format("%02X", byte))
            }
        }
    }
}
