package app.dose.model

import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity

/** Result of expanding one interval-based plan into its schedule rows. */
data class SchedulePlan(
    val intervalHours: Int,
    val anchorEpochMillis: Long,
    val treatmentEndEpochMillis: Long?,
    val schedules: List<DoseScheduleEntity>,
    val immediateDoseMillis: Long?,
)
