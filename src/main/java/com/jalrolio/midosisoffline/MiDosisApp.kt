package com.jalrolio.midosisoffline

import android.app.Application
import androidx.work.Configuration
import app.di.AppContainer

/**
 * The application: holds the one [AppContainer] that activities, receivers and workers read, and
 * gives WorkManager its configuration when the caregiver monitor first schedules its worker.
 */
class MiDosisApp : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    private val container by lazy { AppContainer(this) }

    fun appContainer(): AppContainer = container
}
