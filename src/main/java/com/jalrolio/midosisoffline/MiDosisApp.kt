package com.jalrolio.midosisoffline

import android.app.Application
import app.di.AppContainer

/** The application: holds the one [AppContainer] that activities, receivers and workers read. */
class MiDosisApp : Application() {
    private val container by lazy { AppContainer(this) }

    fun appContainer(): AppContainer = container
}
