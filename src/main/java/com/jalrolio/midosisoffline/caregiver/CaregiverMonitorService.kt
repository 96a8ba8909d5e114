/*
 * Links a caregiver device to a patient's encrypted Drive file from a scanned QR code. It then
 * downloads, decrypts and caches that file so each patient's doses can be graded and delay alerts
 * raised. Linking stores the QR's key under an alias in the session store and saves a CAREGIVER
 * link row. Refreshing reads that key back by the same alias, so a link whose key is gone yields a
 * "key_missing" state. The scheduler is enabled on linking and re-evaluated on refresh and removal
 * from whether any CAREGIVER links remain.
 */
package com.jalrolio.midosisoffline.caregiver

import android.content.Context
import com.jalrolio.midosisoffline.alarm.AlarmNotificationHelper
import com.jalrolio.midosisoffline.data.db.CaregiverLinkEntity
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase
import com.jalrolio.midosisoffline.drive.CaregiverLivePayload
import com.jalrolio.midosisoffline.drive.CaregiverQrPayload
import com.jalrolio.midosisoffline.drive.DriveApiClient
import com.jalrolio.midosisoffline.drive.DriveSessionStore
import com.jalrolio.midosisoffline.drive.DriveVaultCrypto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Vinculación, refresco y alertas del monitor cuidador.
 */
class CaregiverMonitorService(
    context: Context,
    private val database: MiDosisDatabase,
    private val sessionStore: DriveSessionStore,
    private val api: DriveApiClient,
    private val notificationHelper: AlarmNotificationHelper,
    private val scheduler: CaregiverMonitorScheduler
) {
    /**
     * Holds one true flag per delayed dose already notified; entries are written here but never
     * cleared.
     */
    private val alertPrefs = context.applicationContext
        .getSharedPreferences("midosis_caregiver_alerts", Context.MODE_PRIVATE)

    /**
     * An unparsable QR and any other error come back as a failed Result rather than being thrown.
     */
    suspend fun linkPatientFromQr(rawQr: String, phoneOverride: String = ""): Result<CaregiverLinkEntity> =
        withContext(Dispatchers.IO) {
            runCatching {
                val payload = CaregiverQrPayload.parse(rawQr)
                    ?: throw IllegalArgumentException("Código QR inválido")
                val existing = database.caregiverLinkDao()
                    .getByDriveFileAndRole(payload.fileId, "CAREGIVER")
                // Reusing the existing alias means scanning the same file again overwrites its
                // stored key instead of creating a second one.
                val alias = existing?.aesKeyAliasOrEncrypted ?: "cg_${UUID.randomUUID()}"
                sessionStore.putCaregiverLinkKey(alias, payload.aesKeyBase64Url)
                // A non-blank override wins over the QR phone; for an existing link, a blank
                // result keeps the phone already stored.
                val phone = phoneOverride.trim().ifBlank { payload.patientPhone }
                val link = if (existing != null) {
                    existing.copy(
                        patientName = payload.patientName,
                        contactPhone = phone.ifBlank { existing.contactPhone }
                    ).also { database.caregiverLinkDao().update(it) }
                } else {
                    val created = CaregiverLinkEntity(
                        patientName = payload.patientName,
                        driveFileId = payload.fileId,
                        aesKeyAliasOrEncrypted = alias,
                        role = "CAREGIVER",
                        lastSyncedAt = 0L,
                        alertDelayMinutes = 30,
                        contactPhone = phone
                    )
                    // The row id returned by insert is copied in, so the caller gets the persisted
                    // id rather than the default.
                    created.copy(id = database.caregiverLinkDao().insert(created))
                }
                scheduler.update(enabled = true)
                link
            }
        }

    /**
     * Reads only local data: it does no download and raises no alerts. Links with no cache or an
     * unparsable cache get a null payload and an empty dose list.
     */
    suspend fun loadCachedStates(nowMillis: Long = System.currentTimeMillis()): List<MonitoredPatientState> =
        withContext(Dispatchers.IO) {
            database.caregiverLinkDao().getByRole("CAREGIVER").map { link ->
                val cached = sessionStore.getCachedCaregiverPayload(link.id)
                    ?.let { CaregiverLivePayload.parse(it) }
                val doses = cached?.let {
                    CaregiverDelayEvaluator.evaluate(it.doses, nowMillis, link.alertDelayMinutes)
                }.orEmpty()
                MonitoredPatientState(link = link, payload = cached, doses = doses)
            }
        }

    suspend fun refreshAllMonitoredPatients(
        notifyDelays: Boolean,
        nowMillis: Long = System.currentTimeMillis()
    ): List<MonitoredPatientState> = withContext(Dispatchers.IO) {
        val links = database.caregiverLinkDao().getByRole("CAREGIVER")
        // With no CAREGIVER links left, periodic monitoring is switched off before any work is
        // done.
        scheduler.update(enabled = links.isNotEmpty())
        links.map { link ->
            val key = sessionStore.getCaregiverLinkKey(link.aesKeyAliasOrEncrypted)
            if (key.isNullOrBlank()) {
                return@map MonitoredPatientState(
                    link = link,
                    payload = null,
                    doses = emptyList(),
                    syncError = "key_missing"
                )
            }
            // The cache and lastSyncedAt are written only after decryption and parsing succeed, so
            // a bad download never replaces the last good cached payload.
            val fetchResult = runCatching {
                val encrypted = api.downloadBytes(link.driveFileId)
                val keyBytes = DriveVaultCrypto.decodeKeyBase64Url(key)
                val json = String(DriveVaultCrypto.decrypt(encrypted, keyBytes), Charsets.UTF_8)
                val parsed = CaregiverLivePayload.parse(json)
                    ?: throw IllegalArgumentException("Payload inválido")
                sessionStore.putCachedCaregiverPayload(link.id, json)
                database.caregiverLinkDao().updateLastSynced(link.id, nowMillis)
                parsed
            }
            // On a failed fetch the cached payload is still evaluated and alerted on, and
            // syncError is still set.
            val payload = fetchResult.getOrNull() ?: sessionStore.getCachedCaregiverPayload(link.id)
                ?.let { CaregiverLivePayload.parse(it) }
            val doses = payload?.let {
                CaregiverDelayEvaluator.evaluate(it.doses, nowMillis, link.alertDelayMinutes)
            }.orEmpty()
            if (notifyDelays && payload != null) {
                doses.filter { it.light == TrafficLightStatus.DELAYED }.forEach { dose ->
                    val dedupKey = "${link.id}_${payload.dayKey}_${dose.dose.scheduleId}"
                    if (alertPrefs.getBoolean(dedupKey, false)) return@forEach
                    // The flag is saved before the notification is shown, so a failure while
                    // showing it will not cause a retry on the next refresh.
                    alertPrefs.edit().putBoolean(dedupKey, true).apply()
                    notificationHelper.showCaregiverDelayNotification(
                        scheduleId = link.id,
                        patientName = payload.patientName.ifBlank { link.patientName },
                        medicationTitle = dose.dose.medicationTitle,
                        scheduledTime = dose.dose.scheduledTime,
                        delayMinutes = dose.delayMinutes,
                        contactPhone = link.contactPhone
                    )
                }
            }
            MonitoredPatientState(
                link = link.copy(lastSyncedAt = if (fetchResult.isSuccess) nowMillis else link.lastSyncedAt),
                payload = payload,
                doses = doses,
                syncError = fetchResult.exceptionOrNull()?.message
            )
        }
    }

    /**
     * The stored key and cache are removed only for CAREGIVER links, but the row is deleted for
     * any role. The scheduler then follows the CAREGIVER links that remain.
     */
    suspend fun removeLink(link: CaregiverLinkEntity): Unit = withContext(Dispatchers.IO) {
        if (link.role == "CAREGIVER") {
            sessionStore.removeCaregiverLinkKey(link.aesKeyAliasOrEncrypted)
            sessionStore.removeCachedCaregiverPayload(link.id)
        }
        database.caregiverLinkDao().deleteById(link.id)
        val remaining = database.caregiverLinkDao().getByRole("CAREGIVER")
        scheduler.update(enabled = remaining.isNotEmpty())
    }

    /**
     * An unknown id is silently ignored; the phone is stored trimmed.
     */
    suspend fun updateContactPhone(linkId: Long, phone: String): Unit = withContext(Dispatchers.IO) {
        database.caregiverLinkDao().getById(linkId)?.let { link ->
            database.caregiverLinkDao().update(link.copy(contactPhone = phone.trim()))
        }
    }
}
