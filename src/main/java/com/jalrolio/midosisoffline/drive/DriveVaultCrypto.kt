/*
 * Encrypts data with AES-256-GCM under a random 32-byte key and turns that key into and out of
 * recovery text. Keys travel as unpadded Base64URL, optionally behind a fixed prefix; encrypted
 * blobs are a 12-byte random IV followed by the ciphertext and its 16-byte tag, which decrypt
 * splits back apart.
 */
package com.jalrolio.midosisoffline.drive

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object DriveVaultCrypto {
    const val IV_BYTES = 12
    const val TAG_BITS = 128
    const val KEY_BYTES = 32

    private const val TAG_BYTES = 16
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val RECOVERY_PREFIX = "MDOSIS-KEY-v1:"

    private val secureRandom = SecureRandom()

    fun generateKey(): ByteArray = ByteArray(KEY_BYTES).also(secureRandom::nextBytes)

    fun encodeKeyBase64Url(rawKey: ByteArray): String {
        require(rawKey.size == KEY_BYTES) { "La llave AES-256 debe medir $KEY_BYTES bytes" }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(rawKey)
    }

    fun decodeKeyBase64Url(encoded: String): ByteArray {
        // Input that is not a valid recovery code is decoded as is, so malformed text throws from
        // the decoder before the size check.
        val payload = parseRecoveryCode(encoded) ?: encoded.trim()
        val decoded = Base64.getUrlDecoder().decode(payload)
        require(decoded.size == KEY_BYTES) { "Clave de recuperación inválida" }
        return decoded
    }

    fun formatRecoveryCode(keyBase64Url: String): String = "${RECOVERY_PREFIX}${keyBase64Url.trim()}"

    fun parseRecoveryCode(raw: String): String? {
        val trimmed = raw.trim()
        if (trimmed.isEmpty()) return null
        // The prefix is matched case-insensitively.
        val candidate = if (trimmed.startsWith(RECOVERY_PREFIX, ignoreCase = true)) {
            trimmed.substring(RECOVERY_PREFIX.length).trim()
        } else {
            trimmed
        }
        // Any decode failure or wrong length returns null, so this doubles as a validity check.
        return runCatching {
            val decoded = Base64.getUrlDecoder().decode(candidate)
            candidate.takeIf { decoded.size == KEY_BYTES }
        }.getOrNull()
    }

    fun encrypt(plainBytes: ByteArray, rawKey: ByteArray): ByteArray {
        require(rawKey.size == KEY_BYTES) { "La llave AES-256 debe medir $KEY_BYTES bytes" }
        // A fresh IV on every call is required because GCM must never reuse an IV with the same
        // key.
        val iv = ByteArray(IV_BYTES).also(secureRandom::nextBytes)
        val cipher = Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(rawKey, "AES"), GCMParameterSpec(TAG_BITS, iv))
        }
        val cipherText = cipher.doFinal(plainBytes)
        return iv + cipherText
    }

    fun decrypt(encryptedPayload: ByteArray, rawKey: ByteArray): ByteArray {
        require(rawKey.size == KEY_BYTES) { "La llave AES-256 debe medir $KEY_BYTES bytes" }
        // 28 bytes is the smallest valid blob: an IV plus the tag of an empty plaintext.
        require(encryptedPayload.size >= IV_BYTES + TAG_BYTES) { "Bloque cifrado incompleto" }
        val iv = encryptedPayload.copyOfRange(0, IV_BYTES)
        val cipherText = encryptedPayload.copyOfRange(IV_BYTES, encryptedPayload.size)
        val cipher = Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(rawKey, "AES"), GCMParameterSpec(TAG_BITS, iv))
        }
        // doFinal throws AEADBadTagException if the key is wrong or the data was altered.
        return cipher.doFinal(cipherText)
    }
}
