package app.caregiver.alarm

import android.content.Context
import androidx.compose.runtime.MutableState
import app.alarm.TestAlarmAction
import app.dose.model.formatTime
import com.jalrolio.midosisoffline.alarm.AlarmNotificationHelper
import com.jalrolio.midosisoffline.data.db.MedicationEntity

/**
 * The detail's "try the alarm" button: rings the dose alarm for the medication as it is being
 * edited (its name from [name]), now, under the test alarm's own notification.
 */
class AddTestAlarmAction(
    private val context: Context,
    private val medication: MedicationEntity,
    private val schedules: List<*>,
    private val strength: MutableState<String>,
    private val name: MutableState<String>,
    private val nickname: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        AlarmNotificationHelper(context).showDoseAlarmNotification(
            medication.copy(name = name.value, nickname = nickname.value), TestAlarmAction.TEST_SCHEDULE_ID, now, formatTime(now),
        )
    }
}
