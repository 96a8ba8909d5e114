/*
 * Grants a caregiver read access to the patient's synced Drive file and returns the data a
 * caregiver needs to open it. It checks the email and the three-owner limit, runs a full sync,
 * grants the Drive permission, records or refreshes the local OWNER link, then builds the payload;
 * runCatching turns any thrown error into a failed Result.
 */
package com.jalrolio.midosisoffline.drive

import com.jalrolio.midosisoffline.data.db.CaregiverLinkEntity
import java.io.IOException
import java.util.Locale

internal suspend fun DriveVaultSyncManager.grantCaregiverAccessBlock(caregiverEmail: String, patientPhone: String): Result<CaregiverQrPayload> = runCatching {
    val email = caregiverEmail.trim().lowercase(Locale.ROOT)
    if (!email.contains('@') || !email.contains('.')) throw IllegalArgumentException("Correo inválido")
    val dao = database.caregiverLinkDao()
    val owners = dao.getByRole("OWNER")
    val existingOwner = owners.firstOrNull { it.caregiverEmail.equals(email, ignoreCase = true) }
    // An email already linked as OWNER passes even when three owners exist; only a new fourth
    // email is refused.
    if (existingOwner == null && owners.size >= 3) throw IllegalArgumentException("Máximo 3 cuidadores")

    // Sync must succeed before the caregiver file id is read from the session snapshot;
    // AuthRequired surfaces as its own exception type.
    when (val sync = syncAll()) {
        is DriveSyncResult.Success -> Unit
        DriveSyncResult.AuthRequired -> throw DriveAuthRequiredException()
        is DriveSyncResult.Error -> throw IOException(sync.detail.ifBlank { sync.kind.name })
    }

    val caregiverFileId = authSource.sessionSnapshot().caregiverFileId ?: throw IOException("No se encontró caregiver-live.enc")
    api.grantReaderPermission(caregiverFileId, email)

    val profile = repository.getOrCreateActiveProfile()
    val secret = sessionStore.getOrCreateCaregiverKeyBase64Url()
    val now = System.currentTimeMillis()

    // Granting again updates the existing row, so each caregiver email keeps one OWNER row.
    if (existingOwner != null) {
        database.caregiverLinkDao().update(existingOwner.copy(patientName = profile.name, driveFileId = caregiverFileId, contactPhone = patientPhone.trim(), lastSyncedAt = now))
    } else {
        database.caregiverLinkDao().insert(CaregiverLinkEntity(0L, profile.name, caregiverFileId, "midosis_caregiver_owner_v1", "OWNER", now, 30, patientPhone.trim(), email))
    }

    CaregiverQrPayload(fileId = caregiverFileId, aesKeyBase64Url = secret, patientName = profile.name, patientPhone = patientPhone.trim())
}
