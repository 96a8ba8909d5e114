package app.di

import android.content.Context
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase

/** Creates the app's long-lived objects once, from the application context. */
class AppContainer(context: Context) {
    val database: MiDosisDatabase = MiDosisDatabase.get(context)
}
