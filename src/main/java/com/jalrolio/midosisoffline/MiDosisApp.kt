package com.jalrolio.midosisoffline

import android.app.Application
import androidx.work.Configuration
import app.di.AppContainer

/**
 * The application: holds the one [AppContainer] that activities, receivers and workers read, and
 * gives WorkManager its configuration when first asked (the Drive auto sync, the caregiver monitor).
 */
class MiDosisApp : Application(), Configuration.Provider {
    private val container by lazy { AppContainer(this) }

    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    fun appContainer(): AppContainer = container
}
