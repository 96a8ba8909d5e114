package app.di

import com.jalrolio.midosisoffline.caregiver.CaregiverMonitorService
import com.jalrolio.midosisoffline.data.db.CaregiverLinkEntity
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase

/** The caregiver's links to patients as the screen adds them (CaregiverScreenLoader 3). */
class CaregiverLinks(private val service: CaregiverMonitorService, private val database: MiDosisDatabase) {
    /** Links the patient of the caregiver [code] (the QR's text), named [patientName] and reached at [phone] when given. */
    suspend fun addPatient(code: String, patientName: String, phone: String): Result<CaregiverLinkEntity> =
        service.linkPatientFromQr(code, phone).mapCatching { link ->
            if (patientName.isBlank()) link else link.copy(patientName = patientName.trim()).also { database.caregiverLinkDao().update(it) }
        }
}
