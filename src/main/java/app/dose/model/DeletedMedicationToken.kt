/*
 * Holds a medication together with its schedules, its dose logs and a stopped-event id as one
 * immutable value with data-class equality.
 */
package app.dose.model

import com.jalrolio.midosisoffline.data.db.DoseLogEntity
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import com.jalrolio.midosisoffline.data.db.MedicationEntity

data class DeletedMedicationToken(
    val medication: MedicationEntity,
    val schedules: List<DoseScheduleEntity>,
    val logs: List<DoseLogEntity>,
    val stoppedEventId: Long,
)
