package app.dose.model

import com.jalrolio.midosisoffline.data.db.DoseLogEntity
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import com.jalrolio.midosisoffline.data.db.MedicationEventEntity
import com.jalrolio.midosisoffline.data.db.ProfileEntity

/** Everything a report needs for one profile over a date window. */
data class ReportDataset(
    val profile: ProfileEntity,
    val medications: List<MedicationEntity>,
    val schedules: List<DoseScheduleEntity>,
    val logs: List<DoseLogEntity>,
    val events: List<MedicationEventEntity>,
    val startMillis: Long,
    val endMillis: Long,
)
