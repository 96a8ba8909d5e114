/*
 * Immutable dose schedule for a medication, with time formatting and checks on its weekday bitmask
 * and hour interval.
 */
package com.jalrolio.midosisoffline.data.db

import androidx.annotation.Keep

@Keep
data class DoseScheduleEntity(
    val id: Long = 0,
    val medicationId: Long,
    val hour: Int,
    val minute: Int,
    val daysMask: Int = ALL_DAYS_MASK,
    val active: Boolean = true,
    val intervalHours: Int = 24,
    val anchorEpochMillis: Long = 0L
) {
    fun formattedTime(): String = "%02d:%02d".format(hour, minute)

    /**
     * Bit n of daysMask marks day n, so mask 0b101 includes days 0 and 2.
     */
    fun includesDayOfWeek(dayOfWeek: Int): Boolean =
        dayOfWeek in 0..6 && (daysMask and (1 shl dayOfWeek)) != 0

    /**
     * For example, 8 passes because 24 % 8 = 0, while 5 fails.
     */
    fun dividesDayEvenly(): Boolean =
        intervalHours in 1..24 && 24 % intervalHours == 0

    companion object {
        const val ALL_DAYS_MASK: Int = 0b1111111
    }
}
