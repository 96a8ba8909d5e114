package com.jalrolio.midosisoffline.drive

import android.content.Context
import com.jalrolio.midosisoffline.alarm.AlarmScheduler
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase
import java.io.IOException
import javax.crypto.AEADBadTagException
import org.json.JSONObject
import app.dose.model.BackupManager
import app.dose.model.MedicationRepository

/**
 * Orchestrates encrypted vault backup and restore with Google Drive.
 */
class DriveVaultSyncManager(
    private val context: Context,
    private val database: MiDosisDatabase,
    private val sessionStore: DriveSessionStore,
    private val authSource: DriveAuthSource,
    private val api: DriveApiClient,
    private val backupManager: BackupManager,
    private val repository: MedicationRepository,
    private val alarmScheduler: AlarmScheduler,
) {

    suspend fun syncVault(
        positiveEventCount: Int?,
    ): DriveSyncResult {
        return try {
            val session = authSource.sessionSnapshot()
            val rootFolder = api.ensureRootFolder(session.rootFolderId)
            // ensureRootFolder can return a different folder than the cached one, so the new id is
            // saved for later syncs to reuse.
            if (rootFolder.id != session.rootFolderId) {
                authSource.saveRootFolder(rootFolder.id)
            }

            val plaintext = buildVaultJson().toByteArray(Charsets.UTF_8)
            val key = DriveVaultCrypto.decodeKeyBase64Url(sessionStore.getOrCreateVaultKeyBase64Url())
            val ciphertext = DriveVaultCrypto.encrypt(plaintext, key)

            // The cached id is tried first, then a lookup by name, and a new file is created only
            // if both fail. Creating the file uploads the ciphertext at the same time.
            val fileId = session.vaultFileId
                ?: findFileIdInFolder(rootFolder.id, VAULT_REPLICA_NAME)
                ?: api.createFile(rootFolder.id, VAULT_REPLICA_NAME, DRIVE_JSON_MIME, ciphertext).id

            // A file just created already holds this ciphertext, so the upload is repeated only
            // for an id taken from the session.
            if (session.vaultFileId != null) {
                api.updateFile(fileId, ciphertext)
            }

            val now = System.currentTimeMillis()
            authSource.saveVaultFileId(fileId)
            authSource.saveLastSync(now, ciphertext.size)

            // The manifest is written only when the caller passes a count. A null count skips it.
            positiveEventCount?.let {
                writeManifest(rootFolder.id, fileId, now, it, ciphertext.size, buildVaultJson().hashCode().toString(16))
            }

            DriveSyncResult.Success(now, ciphertext.size)
        } catch (_: DriveAuthRequiredException) {
            DriveSyncResult.AuthRequired
        } catch (e: DriveApiException) {
            when {
                e.statusCode == 401 -> DriveSyncResult.AuthRequired
                else -> DriveSyncResult.Error(DriveSyncError.NETWORK, e.message ?: "")
            }
        } catch (e: IOException) {
            DriveSyncResult.Error(DriveSyncError.NETWORK, e.message ?: "")
        } catch (e: Throwable) {
            DriveSyncResult.Error(DriveSyncError.UNKNOWN, e.message ?: "")
        }
    }

    suspend fun restoreVaultFromDrive(recoveryCode: String?): DriveSyncResult {
        return try {
            // A recovery code replaces the stored vault key before anything is downloaded. An
            // unparsable code returns a CRYPTO error before any network call.
            if (!recoveryCode.isNullOrBlank()) {
                val key = DriveVaultCrypto.parseRecoveryCode(recoveryCode)
                    ?: return DriveSyncResult.Error(DriveSyncError.CRYPTO, "Invalid recovery key")
                sessionStore.saveVaultKeyBase64Url(key)
            }

            val session = authSource.sessionSnapshot()
            val rootFolder = api.ensureRootFolder(session.rootFolderId)
            if (rootFolder.id != session.rootFolderId) {
                authSource.saveRootFolder(rootFolder.id)
            }

            // Restore never creates the vault file. With no cached or found id it reports
            // NOT_FOUND.
            val fileId = session.vaultFileId
                ?: findFileIdInFolder(rootFolder.id, VAULT_REPLICA_NAME)
                ?: return DriveSyncResult.Error(DriveSyncError.NOT_FOUND, "$VAULT_REPLICA_NAME not found")

            val ciphertext = api.downloadBytes(fileId)
            val key = DriveVaultCrypto.decodeKeyBase64Url(sessionStore.getOrCreateVaultKeyBase64Url())
            val plaintext = DriveVaultCrypto.decrypt(ciphertext, key)
            val json = JSONObject(String(plaintext, Charsets.UTF_8))
            // Backup data is restored first so that the profile check and the alarm rescheduling
            // both read the restored database.
            backupManager.restoreFromJson(json)
            repository.getOrCreateActiveProfile()
            alarmScheduler.rescheduleAll(database)

            val now = System.currentTimeMillis()
            // Session state is saved only after the restore and the rescheduling finish without
            // throwing.
            authSource.saveVaultFileId(fileId)
            authSource.saveLastSync(now, ciphertext.size)

            DriveSyncResult.Success(now, ciphertext.size)
        } catch (_: DriveAuthRequiredException) {
            DriveSyncResult.AuthRequired
        } catch (_: AEADBadTagException) {
            DriveSyncResult.Error(DriveSyncError.CRYPTO, "Wrong key or tampered vault")
        } catch (e: IllegalArgumentException) {
            DriveSyncResult.Error(DriveSyncError.CRYPTO, e.message ?: "")
        } catch (e: DriveApiException) {
            if (e.statusCode == 401) DriveSyncResult.AuthRequired
            else DriveSyncResult.Error(DriveSyncError.NETWORK, e.message ?: "")
        } catch (e: IOException) {
            DriveSyncResult.Error(DriveSyncError.NETWORK, e.message ?: "")
        } catch (e: Throwable) {
            DriveSyncResult.Error(DriveSyncError.UNKNOWN, e.message ?: "")
        }
    }

    private suspend fun buildVaultJson(): String {
        val profile = database.repository().getOrCreateActiveProfile()
        return BackupManager.buildBackupJson(context, profile, database)
    }

}
