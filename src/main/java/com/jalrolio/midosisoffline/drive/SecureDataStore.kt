package com.jalrolio.midosisoffline.drive

import android.content.Context
import android.net.Uri
import app.dose.model.BackupManager
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The encrypted local backup file: a random salt, then BackupManager's JSON sealed with
 * DriveVaultCrypto under the key that PBKDF2 derives from the passphrase and that salt.
 */
class SecureDataStore(
    private val context: Context,
    private val database: MiDosisDatabase,
) {
    private val backupManager = BackupManager(context, database)

    suspend fun exportEncrypted(uri: Uri, passphrase: String): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            val salt = ByteArray(SALT_BYTES).also(SecureRandom()::nextBytes)
            val sealed = salt + DriveVaultCrypto.encrypt(backupManager.buildExportJson().toByteArray(), passphraseKey(passphrase, salt))
            context.contentResolver.openOutputStream(uri)!!.use { it.write(sealed) }
        }.isSuccess
    }

    /** False when the file can't be read or opened with [passphrase]; the database is kept then. */
    suspend fun importEncrypted(uri: Uri, passphrase: String): Boolean = withContext(Dispatchers.IO) {
        val json = runCatching {
            val sealed = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            val salt = sealed.copyOfRange(0, SALT_BYTES)
            JSONObject(String(DriveVaultCrypto.decrypt(sealed.copyOfRange(SALT_BYTES, sealed.size), passphraseKey(passphrase, salt))))
        }.getOrNull() ?: return@withContext false
        runCatching { backupManager.restoreFromJson(json) }.isSuccess
    }

    private fun passphraseKey(passphrase: String, salt: ByteArray): ByteArray = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        .generateSecret(PBEKeySpec(passphrase.toCharArray(), salt, KEY_ITERATIONS, DriveVaultCrypto.KEY_BYTES * 8)).encoded

    private companion object {
        const val SALT_BYTES = 16
        const val KEY_ITERATIONS = 600_000
    }
}
