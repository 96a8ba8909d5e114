/*
 * Stores string values in private SharedPreferences, encrypted with AES-GCM under one Android
 * Keystore key that secretKey() creates on first use. put encrypts each value with a new cipher,
 * prepends the 12-byte IV and saves the result Base64-encoded, and get reverses those steps. Both
 * wrap their work in runCatching, so get returns null and put writes nothing when any step throws.
 * remove deletes the entry and leaves the key in place.
 */
package com.jalrolio.midosisoffline.security

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * [SecureKeyValueStore] backed by the Android Keystore. Values are encrypted with AES-GCM using a
 * Keystore key and stored Base64-encoded in SharedPreferences, with the IV prepended to the ciphertext.
 */
class KeystoreSecureStore(context: Context) : SecureKeyValueStore {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Loads the entry stored under KEY_ALIAS and generates a 256-bit GCM key only when none
     * exists, so every get and put uses the same key.
     */
    private fun secretKey(): SecretKey {
        val keyStore = KeyStore.getInstance(KEYSTORE).apply { load(null) }
        (keyStore.getEntry(KEY_ALIAS, null) as? KeyStore.SecretKeyEntry)?.let { return it.secretKey }

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE)
        keyGenerator.init(
            KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build(),
        )
        return keyGenerator.generateKey()
    }

    override fun get(key: String): String? = runCatching {
        val stored = prefs.getString(key, null) ?: return null
        val combined = Base64.decode(stored, Base64.NO_WRAP)
        // Twelve bytes or fewer cannot hold an IV plus ciphertext. Because doFinal appends a
        // 16-byte tag, even an empty string is stored as 12 + 16 = 28 bytes.
        if (combined.size <= IV_SIZE) return null
        val iv = combined.copyOfRange(0, IV_SIZE)
        val ciphertext = combined.copyOfRange(IV_SIZE, combined.size)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(TAG_BITS, iv))
        String(cipher.doFinal(ciphertext), Charsets.UTF_8)
    }.getOrNull()

    override fun put(key: String, value: String) {
        runCatching {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // No IV is passed here, so the provider generates one, and cipher.iv on the next line
            // reads it back for storage.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey())
            val ciphertext = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
            val combined = cipher.iv + ciphertext
            prefs.edit().putString(key, Base64.encodeToString(combined, Base64.NO_WRAP)).apply()
        }
    }

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    companion object {
        private const val PREFS_NAME = "midosis_secure_store"
        private const val KEYSTORE = "AndroidKeyStore"
        private const val KEY_ALIAS = "midosis_secure_key_v1"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
        private const val TAG_BITS = 128
    }
}
