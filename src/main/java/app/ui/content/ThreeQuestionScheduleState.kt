package app.ui.content

/**
 * Defaults are every 24 hours from 08:00. A null treatmentDurationDays means no duration has been
 * chosen.
 */
data class ThreeQuestionScheduleState(
    val intervalHours: Int = 24,
    @JvmField val startHour: Int = 8,
    @JvmField val startMinute: Int = 0,
    val takeNow: Boolean = false,
    val treatmentDurationDays: Int? = null,
) {
    companion object {
        /** The copy in its compiled form, for Java callers: bit n of [keep] set keeps field n of [state]. */
        @JvmStatic
        fun copy(state: ThreeQuestionScheduleState, intervalHours: Int, startHour: Int, startMinute: Int, takeNow: Boolean, treatmentDurationDays: Int?, keep: Int) =
            ThreeQuestionScheduleState(
                if (keep and 1 != 0) state.intervalHours else intervalHours,
                if (keep and 2 != 0) state.startHour else startHour,
                if (keep and 4 != 0) state.startMinute else startMinute,
                if (keep and 8 != 0) state.takeNow else takeNow,
                if (keep and 16 != 0) state.treatmentDurationDays else treatmentDurationDays,
            )
    }
}
