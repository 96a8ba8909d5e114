package com.jalrolio.midosisoffline.drive

import com.jalrolio.midosisoffline.alarm.AlarmScheduler
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase
import app.dose.model.BackupManager
import app.dose.model.MedicationRepository
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * MiDosis — Drive Vault Sync Manager.
 *
 * Trabaja con DOS archivos independientes en Drive: datos del paciente
 * (cifrados con la clave de bóveda) y el snapshot en vivo del cuidador
 * (cifrado con la clave del cuidador).
 *
 * La concesión de acceso y la restauración se delegan a funciones top-level
 * de este mismo paquete.
 */
class DriveVaultSyncManager(
    private val database: MiDosisDatabase,
    private val repository: MedicationRepository,
    val backupManager: BackupManager,
    private val alarmScheduler: AlarmScheduler,
    private val authSource: DriveAuthSource,
    private val sessionStore: DriveSessionStore,
    val api: DriveApiClient
) {
    companion object {
        const val DEFAULT_ALERT_DELAY_MINUTES = 30
        const val MAX_CAREGIVERS = 3
        private const val OWNER_KEY_ALIAS = "midosis_caregiver_owner_v1"
    }

    private suspend fun findFileIdInFolder(parentId: String, fileName: String): String? {
        val files = api.listFiles(parentId)
        // The name must match exactly. If several files share it, the first one listed wins.
        return files.firstOrNull { it.name == fileName }?.id
    }

    private suspend fun uploadOrUpdateFile(
        parentId: String,
        existingFileId: String?,
        fileName: String,
        bytes: ByteArray,
        properties: Map<String, String>
    ): DriveFile {
        // A blank or stale stored id, or any failed update, falls through to creating a new file.
        // The returned id can therefore differ from the one passed in, and callers persist it when
        // it changes.
        if (!existingFileId.isNullOrBlank()) {
            val updated = runCatching {
                api.updateFile(existingFileId, fileName, "application/octet-stream", bytes, properties)
            }.getOrNull()
            if (updated != null) return updated
        }
        return api.createFile(parentId, fileName, "application/octet-stream", bytes, properties)
    }

    /** Construye el payload plano (antes del cifrado) para el archivo live del cuidador. */
    suspend fun buildCaregiverLivePayload(): CaregiverLivePayload {
        val profile = repository.getOrCreateActiveProfile()
        val now = System.currentTimeMillis()
        // Today's window runs from local midnight up to, but not including, the next midnight.
        // DAY_OF_YEAR handles month and year rollover.
        val startDay = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val endDay = startDay.clone() as Calendar
        endDay.add(Calendar.DAY_OF_YEAR, 1)
        // Calendar numbers the week from Sunday, while schedules use a Monday-based index.
        val todayDayIndex = AlarmScheduler.calendarDayToMondayIndex(startDay.get(Calendar.DAY_OF_WEEK))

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
        val latestLogsBySchedule = logsToday.groupBy { it.scheduleId }
            .mapValues { (_, logs) -> logs.maxByOrNull { it.actualTimestampMillis } }

        val doses = activeSchedulesToday.map { schedule ->
            val medication = activeMedications.getValue(schedule.medicationId)
            // The time is built on today's date, so the value is an epoch for today at the
            // scheduled hour and minute.
            val scheduledTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, schedule.hour)
                set(Calendar.MINUTE, schedule.minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // Only the latest log of each schedule today decides the state. Any status other than
            // TAKEN or SNOOZED, or no log at all, reports PENDING.
            val status = when (latestLogsBySchedule[schedule.id]?.status) {
                "TAKEN" -> "TAKEN"
                "SNOOZED" -> "SNOOZED"
                else -> "PENDING"
            }
            val actualTimestamp = if (status == "TAKEN") {
                // The non-null assertion holds because TAKEN can only come from an existing log.
                latestLogsBySchedule[schedule.id]!!.actualTimestampMillis
            } else {
                null
            }
            CaregiverDoseSnapshot(
                source = schedule.id,
                nombre = medication.displayTitle(),
                dosis = medication.displaySubtitle(),
                hora = schedule.formattedTime(),
                horaProgramadaEpochMs = scheduledTime,
                estado = status,
                horaRealizadaEpochMs = actualTimestamp
            )
        }
        // Locale.US keeps the digits and format stable whatever the device locale is, for example
        // "2024-03-05".
        val dateStamp = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(now))
        return CaregiverLivePayload(
            paciente = profile.name,
            generadoEpochMs = now,
            fecha = dateStamp,
            doses = doses
        )
    }

    /**
     * Datos de identidad del cuidador para el QR. Incluye el fileId del archivo
     * de cuidador (`caregiver-live.enc`) y la clave del cuidador, para que pueda
     * descifrar el snapshot.
     */
    suspend fun currentOwnerQrPayload(patientPhone: String = ""): CaregiverQrPayload? = withContext(Dispatchers.IO) {
        // This returns null until a sync has created or found the caregiver file.
        val caregiverFileId = authSource.sessionSnapshot().caregiverFileId ?: return@withContext null
        val profile = repository.getOrCreateActiveProfile()
        val caregiverKey = sessionStore.getOrCreateCaregiverKeyBase64Url()
        // The QR carries the caregiver key but never the vault key, so a caregiver can read the
        // snapshot but not the patient vault.
        CaregiverQrPayload(
            caregiverFileId = caregiverFileId,
            caregiverKeyBase64Url = caregiverKey,
            patientName = profile.name,
            patientPhone = patientPhone.trim()
        )
    }

    /** Código de recuperación de la clave de bóveda (para mostrar/copiar). */
    fun getRecoveryQrCodeText(): String {
        val vaultKey = sessionStore.getOrCreateVaultKeyBase64Url()
        return DriveVaultCrypto.formatRecoveryCode(vaultKey)
    }

    suspend fun grantCaregiverAccess(caregiverEmail: String, role: String = ""): Result<CaregiverAccessGrantResult> =
        withContext(Dispatchers.IO) {
            grantCaregiverAccessWork(caregiverEmail, this@DriveVaultSyncManager, role)
        }

    suspend fun restoreVaultFromDrive(vaultFileId: String? = null): DriveRestoreResult =
        withContext(Dispatchers.IO) {
            restoreVaultFromDriveWork(vaultFileId, this@DriveVaultSyncManager)
        }

    /** Sincroniza dos archivos (datos del paciente + cuidador), cada uno cifrado con su clave. */
    suspend fun syncAll(): DriveSyncResult = withContext(Dispatchers.IO) {
        // The handlers are ordered from most to least specific, and the final Throwable turns any
        // other failure into UNKNOWN.
        try {
            val session = authSource.sessionSnapshot()
            val root = api.ensureRootFolder(session.rootFolderId)
            // The root folder may have been recreated, so its new id is saved for the next sync.
            if (root.id != session.rootFolderId) authSource.saveRootFolder(root.id)

            // 1) Archivo de la bóveda (datos del paciente) → cifrado con la clave de bóveda.
            val exportJson = backupManager.buildExportJson()
            val vaultKeyBytes = DriveVaultCrypto.decodeKeyBase64Url(sessionStore.getOrCreateVaultKeyBase64Url())
            val vaultBytes = DriveVaultCrypto.encrypt(exportJson.toByteArray(Charsets.UTF_8), vaultKeyBytes)
            // The stored id is tried first. Without it, an existing file with the same name in the
            // folder is reused rather than creating a duplicate.
            val vaultFileId = session.vaultFileId ?: findFileIdInFolder(root.id, "vault-annual.enc")
            val vaultFile = uploadOrUpdateFile(
                root.id,
                vaultFileId,
                "vault-annual.enc",
                vaultBytes,
                mapOf("midosisKind" to "vault-annual", "enc" to "aes256gcm")
            )
            // This is written only when the id changed, such as on the first sync or after the
            // create fallback.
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
            // The total counts encrypted sizes, for example 4096 + 512 = 4608 bytes.
            val totalBytes = vaultBytes.size + caregiverBytes.size
            authSource.saveLastSync(now, totalBytes)
            // Only links with the OWNER role receive the sync timestamp.
            database.caregiverLinkDao().getByRole("OWNER").forEach { link ->
                database.caregiverLinkDao().updateLastSynced(link.id, now)
            }
            DriveSyncResult.Success(syncedAtEpochMs = now, totalBytes = totalBytes)
        } catch (_: DriveAuthRequiredException) {
            DriveSyncResult.AuthRequired
        } catch (e: DriveApiException) {
            // A 401 means the token must be renewed, a 403 maps to PERMISSION, and any other code
            // is treated as a network error.
            when (e.statusCode) {
                401 -> DriveSyncResult.AuthRequired
                403 -> DriveSyncResult.Error(DriveSyncError.PERMISSION, e.message.orEmpty())
                else -> DriveSyncResult.Error(DriveSyncError.NETWORK, e.message.orEmpty())
            }
        } catch (e: IOException) {
            DriveSyncResult.Error(DriveSyncError.NETWORK, e.message.orEmpty())
        } catch (e: Throwable) {
            DriveSyncResult.Error(DriveSyncError.UNKNOWN, e.message.orEmpty())
        }
    }
}
