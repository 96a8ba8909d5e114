package com.jalrolio.midosisoffline.drive

import android.content.Context
import android.net.Uri
import app.dose.model.BackupManager
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The encrypted local backup file (BackupManager's JSON, sealed with DriveVaultCrypto under a key
 * taken from the passphrase).
 */
class SecureDataStore(
    private val context: Context,
    private val database: MiDosisDatabase,
) {
    private val backupManager = BackupManager(context, database)

    suspend fun exportEncrypted(uri: Uri, passphrase: String): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            val sealed = DriveVaultCrypto.encrypt(backupManager.buildExportJson().toByteArray(), passphraseKey(passphrase))
            context.contentResolver.openOutputStream(uri)!!.use { it.write(sealed) }
        }.isSuccess
    }

    /** False when the file can't be read or opened with [passphrase]; the database is kept then. */
    suspend fun importEncrypted(uri: Uri, passphrase: String): Boolean = withContext(Dispatchers.IO) {
        val json = runCatching {
            val sealed = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            JSONObject(String(DriveVaultCrypto.decrypt(sealed, passphraseKey(passphrase))))
        }.getOrNull() ?: return@withContext false
        runCatching { backupManager.restoreFromJson(json) }.isSuccess
    }

    private fun passphraseKey(passphrase: String): ByteArray = MessageDigest.getInstance("SHA-256").digest(passphrase.toByteArray())
}
