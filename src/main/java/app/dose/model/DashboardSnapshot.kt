package app.dose.model

import com.jalrolio.midosisoffline.data.db.DoseLogEntity
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import com.jalrolio.midosisoffline.data.db.ProfileEntity

/** What [MedicationRepository.observeDashboard] emits: the active profile's data for one day. */
data class DashboardSnapshot(
    val profile: ProfileEntity?,
    val profiles: List<ProfileEntity>,
    val medications: List<MedicationEntity>,
    val schedules: List<DoseScheduleEntity>,
    val logs: List<DoseLogEntity>,
    val dayStart: Long,
    val dayEnd: Long,
)
