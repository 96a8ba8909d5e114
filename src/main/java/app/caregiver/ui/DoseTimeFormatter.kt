/*
 * Formats a dose time as text through ScheduleComposables.formatTime. It takes an hour-and-minute
 * pair in mode 0 and a DoseScheduleEntity in any other mode.
 */
package app.caregiver.ui

import android.content.Context
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import app.ui.ScheduleComposables

internal class DoseTimeFormatter(
    private val context: Context,
    private val mode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        return when (mode) {
            0 -> {
                val (hour, minute) = param as Pair<Int, Int>
                // The last argument is true only at midnight: hour 0 and minute 0 give true, while
                // 0 and 30 give false.
                ScheduleComposables.formatTime(context, hour, minute, hour == 0 && minute == 0)
            }
            else -> {
                val dose = param as DoseScheduleEntity
                ScheduleComposables.formatTime(context, dose.hour, dose.minute, dose.hour == 0 && dose.minute == 0)
            }
        }
    }
}
