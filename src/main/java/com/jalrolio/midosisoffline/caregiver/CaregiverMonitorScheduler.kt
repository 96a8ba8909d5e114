/*
 * Turns the caregiver monitor background job on or off. Enabling enqueues a 15-minute periodic
 * CaregiverMonitorWorker that waits for a network connection, and disabling cancels it by the same
 * unique name.
 */
package com.jalrolio.midosisoffline.caregiver

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class CaregiverMonitorScheduler(context: Context) {

    private val appContext = context.applicationContext

    fun update(enabled: Boolean) {
        if (!enabled) {
            // Failures while cancelling are swallowed, so disabling never throws.
            runCatching { WorkManager.getInstance(appContext).cancelUniqueWork(WORK_NAME) }
            return
        }

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = PeriodicWorkRequestBuilder<CaregiverMonitorWorker>(15, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()

        // KEEP leaves an existing schedule untouched, so repeated calls with enabled true do not
        // restart its period.
        WorkManager.getInstance(appContext)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    companion object {
        const val WORK_NAME = "midosis-caregiver-monitor-15m"
    }
}
