package app.dose.model

/** Settings needed to re-expand one interval-based treatment's schedules. */
data class ScheduleUpdateConfig(
    val intervalHours: Int,
    val startHour: Int,
    val startMinute: Int,
    val takeNow: Boolean,
    val treatmentDurationDays: Int?,
    /** Weekday bitmask; 127 covers all seven days. */
    val daysMask: Int = 127,
)
