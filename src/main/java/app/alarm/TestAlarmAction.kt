package app.alarm

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.content.ThreeQuestionScheduleState
import com.jalrolio.midosisoffline.alarm.AlarmNotificationHelper
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import app.dose.model.formatTime

/**
 * The wizard's "try the alarm" button: rings the dose alarm (AlarmNotificationHelper's dose
 * notification with its full-screen alarm) for the medication being filled in, now.
 */
class TestAlarmAction(
    private val context: Context,
    private val schedule: MutableState<ThreeQuestionScheduleState>,
    private val unit: MutableState<*>,
    private val dose: MutableState<*>,
    private val form: MutableState<*>,
    private val name: MutableState<*>,
    private val case: Int,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        val medication = MedicationEntity(profileId = 0, name = name.value.toString(), strength = dose.value.toString())
        AlarmNotificationHelper(context).showDoseAlarmNotification(medication, TEST_SCHEDULE_ID, now, formatTime(now))
    }

    companion object {
        /** The test alarm's notification stands apart from every saved schedule's. */
        const val TEST_SCHEDULE_ID = -1L
    }
}
