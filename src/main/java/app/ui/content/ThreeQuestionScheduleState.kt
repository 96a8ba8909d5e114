package app.ui.content

/**
 * Defaults are every 24 hours from 08:00. A null treatmentDurationDays means no duration has been
 * chosen.
 */
internal data class ThreeQuestionScheduleState(
    val intervalHours: Int = 24,
    val startHour: Int = 8,
    val startMinute: Int = 0,
    val takeNow: Boolean = false,
    val treatmentDurationDays: Int? = null,
)
