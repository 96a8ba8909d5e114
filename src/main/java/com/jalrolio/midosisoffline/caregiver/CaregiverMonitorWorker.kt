/*
 * Periodic job that refreshes every monitored patient with delay notifications on, and asks
 * WorkManager to retry when any patient reports a sync error.
 */
package com.jalrolio.midosisoffline.caregiver

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.jalrolio.midosisoffline.MiDosisApp

class CaregiverMonitorWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // When the application isn't a MiDosisApp there is nothing to refresh, so it reports
        // success.
        val app = applicationContext as? MiDosisApp ?: return Result.success()
        val states = app.appContainer().caregiverMonitorService.refreshAllMonitoredPatients(
            notifyDelays = true
        )
        val shouldRetry = states.any { it.syncError != null }
        return if (shouldRetry) Result.retry() else Result.success()
    }
}
