/*
 * Keeps the patient's data encrypted on Drive, restores it, and publishes a separate encrypted
 * daily snapshot for caregivers. The two sync paths read the session snapshot and ensure the root
 * folder exists, saving its id when it changes. They then serialize local data to JSON, encrypt it
 * with a key from the session store, and create or overwrite files found by stored id or by name.
 * Restore runs the same path backwards: download, decrypt, replace local data, then reschedule
 * alarms. The sync and restore entry points turn every outcome into a DriveSyncResult instead of
 * throwing.
 */
package com.jalrolio.midosisoffline.drive

import android.content.Context
import com.jalrolio.midosisoffline.alarm.AlarmScheduler
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase
import java.io.IOException
import javax.crypto.AEADBadTagException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dose.model.BackupManager
import app.dose.model.MedicationRepository

/**
 * Orchestrates encrypted vault backup and restore with Google Drive.
 */
class DriveVaultSyncManager(
    private val context: Context,
    internal val database: MiDosisDatabase,
    internal val sessionStore: DriveSessionStore,
    internal val authSource: DriveAuthSource,
    internal val api: DriveApiClient,
    private val backupManager: BackupManager,
    internal val repository: MedicationRepository,
    private val alarmScheduler: AlarmScheduler,
) {

    /**
     * Uploads the vault under VAULT_REPLICA_NAME. A null positiveEventCount skips the manifest,
     * while any non-null value, zero included, writes one after the vault. Returns Success with
     * the sync time and ciphertext length, AuthRequired on an auth exception or HTTP 401, and
     * Error with NETWORK or UNKNOWN otherwise.
     */
    suspend fun syncVault(
        positiveEventCount: Int?,
    ): DriveSyncResult {
        return try {
            val session = authSource.sessionSnapshot()
            // The stored root id is passed so the client can reuse that folder; if a different id
            // comes back, it is saved so later calls target the same folder.
            val rootFolder = api.ensureRootFolder(session.rootFolderId)
            if (rootFolder.id != session.rootFolderId) {
                authSource.saveRootFolder(rootFolder.id)
            }

            // The plaintext is the full backup JSON of the active profile; getOrCreate means the
            // first sync on a device generates the vault key.
            val plaintext = buildVaultJson().toByteArray(Charsets.UTF_8)
            val key = DriveVaultCrypto.decodeKeyBase64Url(sessionStore.getOrCreateVaultKeyBase64Url())
            val ciphertext = DriveVaultCrypto.encrypt(plaintext, key)

            // File lookup order: the id cached in the session, then the first file in the root
            // folder with the replica name, then a newly created file.
            val existingFileId = session.vaultFileId
                ?: findFileIdInFolder(rootFolder.id, VAULT_REPLICA_NAME)
            val fileId = existingFileId
                ?: api.createFile(rootFolder.id, VAULT_REPLICA_NAME, DRIVE_JSON_MIME, ciphertext).id

            // A file just created already holds this ciphertext, so the upload is repeated only
            // for an id taken from the session or found by name.
            if (existingFileId != null) {
                api.updateFile(fileId, null, null, ciphertext)
            }

            // The file id and sync record are saved only after the upload returns, so a failed
            // upload leaves the previous record in place.
            val now = System.currentTimeMillis()
            authSource.saveVaultFileId(fileId)
            authSource.saveLastSync(now, ciphertext.size)

            positiveEventCount?.let {
                // dataHash is String.hashCode of a freshly built vault JSON, printed in base 16.
                // It is a 32-bit value that prints with a minus sign when negative, e.g. -1a2b,
                // and is not a cryptographic digest.
                writeManifest(rootFolder.id, fileId, now, it, ciphertext.size, buildVaultJson().hashCode().toString(16))
            }

            DriveSyncResult.Success(now, ciphertext.size)
        } catch (_: DriveAuthRequiredException) {
            DriveSyncResult.AuthRequired
        } catch (e: DriveApiException) {
            when {
                // Only 401 maps to AuthRequired; every other HTTP status, including 403, is
                // reported here as NETWORK.
                e.statusCode == 401 -> DriveSyncResult.AuthRequired
                else -> DriveSyncResult.Error(DriveSyncError.NETWORK, e.message ?: "")
            }
        } catch (e: IOException) {
            DriveSyncResult.Error(DriveSyncError.NETWORK, e.message ?: "")
        } catch (e: Throwable) {
            // Throwable is caught last so the specific handlers above take precedence; any other
            // failure, such as a JSON or cipher error, becomes UNKNOWN.
            DriveSyncResult.Error(DriveSyncError.UNKNOWN, e.message ?: "")
        }
    }

    /**
     * Replaces local data with the vault stored on Drive. Returns NOT_FOUND when neither the
     * session nor a folder listing gives a vault file id. Returns CRYPTO when decryption fails to
     * authenticate or an IllegalArgumentException is raised.
     */
    suspend fun restoreVaultFromDrive(recoveryCode: String?): DriveSyncResult {
        return try {
            // A recovery code replaces the stored vault key once it has decrypted the vault. An
            // unparsable code returns a CRYPTO error before any network call.
            val recoveredKey = if (!recoveryCode.isNullOrBlank()) {
                DriveVaultCrypto.parseRecoveryCode(recoveryCode)
                    ?: return DriveSyncResult.Error(DriveSyncError.CRYPTO, "Invalid recovery key")
            } else {
                null
            }

            val session = authSource.sessionSnapshot()
            val rootFolder = api.ensureRootFolder(session.rootFolderId)
            if (rootFolder.id != session.rootFolderId) {
                authSource.saveRootFolder(rootFolder.id)
            }

            val fileId = session.vaultFileId
                ?: findFileIdInFolder(rootFolder.id, VAULT_REPLICA_NAME)
                ?: return DriveSyncResult.Error(DriveSyncError.NOT_FOUND, "$VAULT_REPLICA_NAME not found")

            val ciphertext = api.downloadBytes(fileId)
            val key = DriveVaultCrypto.decodeKeyBase64Url(recoveredKey ?: sessionStore.getOrCreateVaultKeyBase64Url())
            // A wrong key or altered ciphertext throws AEADBadTagException here, before the stored
            // key or any local data is touched.
            val plaintext = DriveVaultCrypto.decrypt(ciphertext, key)
            recoveredKey?.let { sessionStore.saveVaultKeyBase64Url(it) }
            val json = JSONObject(String(plaintext, Charsets.UTF_8))
            // Order matters: data is restored first, then an active profile is ensured, then
            // alarms are rebuilt from the restored database so they match the new schedules.
            backupManager.restoreFromJson(json)
            repository.getOrCreateActiveProfile()
            alarmScheduler.rescheduleAll(database)

            val now = System.currentTimeMillis()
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

    /**
     * Creates the active profile if none exists, then serializes it together with the database
     * through BackupManager's static builder.
     */
    private suspend fun buildVaultJson(): String {
        val profile = repository.getOrCreateActiveProfile()
        return BackupManager.buildBackupJson(context, profile, database)
    }

    companion object {
        const val DEFAULT_ALERT_DELAY_MINUTES = 30

        /** The keys that order today's schedules in the caregiver payload: hour, then minute. */
        fun scheduleSortKey(schedule: DoseScheduleEntity): Comparable<*> = schedule.hour

        fun scheduleSecondarySortKey(schedule: DoseScheduleEntity): Comparable<*> = schedule.minute
        const val MAX_CAREGIVERS = 3
        private const val OWNER_KEY_ALIAS = "midosis_caregiver_owner_v1"
        /**
         * These alias HttpDriveApiClient's constants, so this class and the HTTP client agree on
         * the vault file name and content type.
         */
        const val VAULT_REPLICA_NAME = HttpDriveApiClient.VAULT_FILE_NAME
        const val DRIVE_JSON_MIME = HttpDriveApiClient.ENCRYPTED_MIME
        /**
         * The manifest is looked up by this name on every write; its id is never cached in the
         * session.
         */
        private const val MANIFEST_NAME = "manifest.json"
    }

    /**
     * Returns the id of the first listed file whose name matches exactly, or null if none does.
     * When several files share a name, the API's listing order decides which one wins.
     */
    private suspend fun findFileIdInFolder(parentId: String, fileName: String): String? {
        val files = api.listFiles(parentId)
        return files.firstOrNull { it.name == fileName }?.id
    }

    /**
     * Sends every file as application/octet-stream with the given custom properties, whatever type
     * it was created with elsewhere.
     */
    private suspend fun uploadOrUpdateFile(
        parentId: String,
        existingFileId: String?,
        fileName: String,
        bytes: ByteArray,
        properties: Map<String, String>
    ): DriveFile {
        // A blank stored id, or one the server reports as not found, falls through to creating a
        // new file; other update failures propagate.
        // The returned id can therefore differ from the one passed in, and callers persist it when
        // it changes.
        if (!existingFileId.isNullOrBlank()) {
            val updated = try {
                api.updateFile(existingFileId, fileName, "application/octet-stream", bytes, properties)
            } catch (e: DriveApiException) {
                if (e.statusCode != 404) throw e
                null
            }
            if (updated != null) return updated
        }
        return api.createFile(parentId, fileName, "application/octet-stream", bytes, properties)
    }

    /** Construye el payload plano (antes del cifrado) para el archivo live del cuidador. */
    suspend fun buildCaregiverLivePayload(): CaregiverLivePayload {
        val profile = repository.getOrCreateActiveProfile()
        val now = System.currentTimeMillis()
        // Today is the half-open range from local midnight to the next midnight in the default
        // time zone. Adding one DAY_OF_YEAR rather than 24 hours keeps the end bound at midnight
        // on days with a DST shift.
        val startDay = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val endDay = startDay.clone() as Calendar
        endDay.add(Calendar.DAY_OF_YEAR, 1)
        // Converts Calendar's DAY_OF_WEEK into the index form that includesDayOfWeek takes.
        val todayDayIndex = AlarmScheduler.calendarDayToMondayIndex(startDay.get(Calendar.DAY_OF_WEEK))

        // getAllActive takes no profile, so this map of the profile's active medications is what
        // restricts the schedules below to this profile. It also drops schedules of inactive
        // medications.
        val activeMedications = database.medicationDao().getByProfile(profile.id)
            .filter { it.active }
            .associateBy { it.id }
        val activeSchedulesToday = database.doseScheduleDao().getAllActive()
            .filter { schedule ->
                activeMedications.containsKey(schedule.medicationId) &&
                    schedule.includesDayOfWeek(todayDayIndex)
            }
            .sortedWith(compareBy({ it.hour }, { it.minute }))
        val logsToday = database.doseLogDao().getBetween(startDay.timeInMillis, endDay.timeInMillis)
        // Only the log with the latest actualTimestampMillis counts per schedule. A dose taken at
        // 08:05 and then snoozed at 08:10 is reported as SNOOZED.
        val latestLogsBySchedule = logsToday.groupBy { it.scheduleId }
            .mapValues { (_, logs) -> logs.maxByOrNull { it.actualTimestampMillis } }

        val doses = activeSchedulesToday.map { schedule ->
            val medication = activeMedications.getValue(schedule.medicationId)
            // Builds today's local time at the schedule's hour and minute, with seconds and
            // milliseconds cleared.
            val scheduledTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, schedule.hour)
                set(Calendar.MINUTE, schedule.minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // Any other logged status, or no log at all, becomes PENDING.
            val status = when (latestLogsBySchedule[schedule.id]?.status) {
                "TAKEN" -> "TAKEN"
                "SNOOZED" -> "SNOOZED"
                else -> "PENDING"
            }
            val actualTimestamp = if (status == "TAKEN") {
                // The !! holds because status TAKEN can only come from a non-null latest log for
                // this schedule.
                latestLogsBySchedule[schedule.id]!!.actualTimestampMillis
            } else {
                null
            }
            CaregiverDoseSnapshot(
                scheduleId = schedule.id,
                medicationTitle = medication.displayTitle(),
                medicationSubtitle = medication.displaySubtitle(),
                scheduledTime = schedule.formattedTime(),
                scheduledAtMillis = scheduledTime,
                status = status,
                takenAtMillis = actualTimestamp
            )
        }
        // Locale.US keeps the digits ASCII whatever the device locale; the date itself follows the
        // default time zone, like the day range above.
        val dateStamp = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(now))
        return CaregiverLivePayload(
            patientName = profile.name,
            updatedAtMillis = now,
            dayKey = dateStamp,
            doses = doses
        )
    }

    /**
     * Datos de identidad del cuidador para el QR. Incluye el fileId del archivo
     * de cuidador (`caregiver-live.enc`) y la clave del cuidador, para que pueda
     * descifrar el snapshot.
     */
    suspend fun currentOwnerQrPayload(patientPhone: String = ""): CaregiverQrPayload? = withContext(Dispatchers.IO) {
        // Returns null until a caregiver file id is stored in the session, which syncAll does
        // after uploading that file.
        val caregiverFileId = authSource.sessionSnapshot().caregiverFileId ?: return@withContext null
        val profile = repository.getOrCreateActiveProfile()
        // getOrCreate returns the same key syncAll encrypts the caregiver snapshot with, so the QR
        // key can open the uploaded file.
        val caregiverKey = sessionStore.getOrCreateCaregiverKeyBase64Url()
        CaregiverQrPayload(
            fileId = caregiverFileId,
            aesKeyBase64Url = caregiverKey,
            patientName = profile.name,
            patientPhone = patientPhone.trim()
        )
    }

    /** Código de recuperación de la clave de bóveda (para mostrar/copiar). */
    fun getRecoveryQrCodeText(): String {
        // Creates the vault key if none exists yet, so the code shown is always the key the sync
        // paths encrypt with.
        val vaultKey = sessionStore.getOrCreateVaultKeyBase64Url()
        return DriveVaultCrypto.formatRecoveryCode(vaultKey)
    }

    /**
     * Runs grantCaregiverAccessBlock on the IO dispatcher and returns its Result as is.
     */
    suspend fun grantCaregiverAccess(caregiverEmail: String, patientPhone: String = ""): Result<CaregiverQrPayload> =
        withContext(Dispatchers.IO) {
            grantCaregiverAccessBlock(caregiverEmail, patientPhone)
        }

    /** Sincroniza dos archivos (datos del paciente + cuidador), cada uno cifrado con su clave. */
    suspend fun syncAll(): DriveSyncResult = withContext(Dispatchers.IO) {
        // The two uploads run in order. If the caregiver step fails, the vault upload and its
        // saved id stay in place, but the last-sync record is not written.
        try {
            val session = authSource.sessionSnapshot()
            val root = api.ensureRootFolder(session.rootFolderId)
            if (root.id != session.rootFolderId) authSource.saveRootFolder(root.id)

            // 1) Archivo de la bóveda (datos del paciente) → cifrado con la clave de bóveda.
            val exportJson = backupManager.buildExportJson()
            val vaultKeyBytes = DriveVaultCrypto.decodeKeyBase64Url(sessionStore.getOrCreateVaultKeyBase64Url())
            val vaultBytes = DriveVaultCrypto.encrypt(exportJson.toByteArray(Charsets.UTF_8), vaultKeyBytes)
            // Unlike syncVault, the export here comes from buildExportJson and is stored under the
            // literal name vault-annual.enc with a properties map.
            val vaultFileId = session.vaultFileId ?: findFileIdInFolder(root.id, "vault-annual.enc")
            val vaultFile = uploadOrUpdateFile(
                root.id,
                vaultFileId,
                "vault-annual.enc",
                vaultBytes,
                mapOf("midosisKind" to "vault-annual", "enc" to "aes256gcm")
            )
            // uploadOrUpdateFile may have created a new file after a 404, so the id is saved
            // whenever it differs from the cached one.
            if (vaultFile.id != session.vaultFileId) authSource.saveVaultFileId(vaultFile.id)

            // 2) Archivo del cuidador (snapshot en vivo) → cifrado con la clave del cuidador.
            val payload = buildCaregiverLivePayload()
            val caregiverKeyBytes = DriveVaultCrypto.decodeKeyBase64Url(sessionStore.getOrCreateCaregiverKeyBase64Url())
            val caregiverBytes = DriveVaultCrypto.encrypt(
                payload.toJsonString().toByteArray(Charsets.UTF_8),
                caregiverKeyBytes
            )
            val caregiverFileId = session.caregiverFileId ?: findFileIdInFolder(root.id, "caregiver-live.enc")
            val caregiverFile = uploadOrUpdateFile(
                root.id,
                caregiverFileId,
                "caregiver-live.enc",
                caregiverBytes,
                mapOf("midosisKind" to "caregiver-live", "enc" to "aes256gcm")
            )
            if (caregiverFile.id != session.caregiverFileId) authSource.saveCaregiverFileId(caregiverFile.id)

            val now = System.currentTimeMillis()
            // The reported byte count is the sum of both ciphertexts, e.g. 4,096 plus 512 gives
            // 4,608.
            val totalBytes = vaultBytes.size + caregiverBytes.size
            authSource.saveLastSync(now, totalBytes)
            // After both uploads, every link with role OWNER gets the same sync timestamp.
            database.caregiverLinkDao().getByRole("OWNER").forEach { link ->
                database.caregiverLinkDao().updateLastSynced(link.id, now)
            }
            DriveSyncResult.Success(syncedAtMillis = now, uploadedBytes = totalBytes)
        } catch (_: DriveAuthRequiredException) {
            DriveSyncResult.AuthRequired
        } catch (e: DriveApiException) {
            when (e.statusCode) {
                401 -> DriveSyncResult.AuthRequired
                // 403 is reported as PERMISSION here, while the other two methods report it as
                // NETWORK.
                403 -> DriveSyncResult.Error(DriveSyncError.PERMISSION, e.message.orEmpty())
                else -> DriveSyncResult.Error(DriveSyncError.NETWORK, e.message.orEmpty())
            }
        } catch (e: IOException) {
            DriveSyncResult.Error(DriveSyncError.NETWORK, e.message.orEmpty())
        } catch (e: Throwable) {
            DriveSyncResult.Error(DriveSyncError.UNKNOWN, e.message.orEmpty())
        }
    }

    /** Writes the sync manifest beside the vault: when, which file, how many events and bytes, and the data's hash. */
    private suspend fun writeManifest(folderId: String, vaultFileId: String, syncedAt: Long, eventCount: Int, bytes: Int, dataHash: String) {
        val manifest = JSONObject()
            .put("vaultFileId", vaultFileId)
            .put("syncedAtMillis", syncedAt)
            .put("eventCount", eventCount)
            .put("bytes", bytes)
            .put("dataHash", dataHash)
        // The manifest id is found by name first, so repeated syncs update one file in place. A
        // new one is created when the name is missing or the update returns 404.
        uploadOrUpdateFile(folderId, findFileIdInFolder(folderId, MANIFEST_NAME), MANIFEST_NAME, manifest.toString().toByteArray(Charsets.UTF_8), emptyMap())
    }
}
