package app.di

import android.content.Context
import app.dose.model.MedicationRepository
import app.dose.model.PlayerSettings
import com.jalrolio.midosisoffline.alarm.AlarmNotificationHelper
import com.jalrolio.midosisoffline.alarm.AlarmScheduler
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase
import prefs.ProfileSelection
import storage.PhotoStorage

/** Creates the app's long-lived objects once, from the application context. */
class AppContainer(context: Context) {
    val database: MiDosisDatabase = MiDosisDatabase.get(context)
    val alarmScheduler = AlarmScheduler(context)
    val alarmNotificationHelper = AlarmNotificationHelper(context)
    val medicationRepository = MedicationRepository(
        context,
        database,
        ProfileSelection(context),
        PlayerSettings(context),
        alarmScheduler,
        alarmNotificationHelper,
        PhotoStorage(),
    )
}
