/*
 * Keeps one periodic background sync job in line with premium access, sign-in state and the
 * auto-sync and Wi-Fi-only preferences; update either cancels the named job or enqueues it, and
 * since the job is unique by name, repeated calls adjust that single job.
 */
package com.jalrolio.midosisoffline.drive

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class DriveSyncScheduler(
    context: Context,
    private val prefs: DrivePrefs,
) {
    private val appContext = context.applicationContext

    fun update(hasPremium: Boolean, isAuthenticated: Boolean) {
        when {
            // Any one of these three conditions failing turns sync off, and cancelling a name with
            // no scheduled work does nothing.
            !hasPremium || !isAuthenticated || !prefs.autoSync -> {
                try {
                    WorkManager.getInstance(appContext).cancelUniqueWork(WORK_NAME)
                } catch (_: Throwable) {
                    // Ignore scheduler cancellation failures.
                }
            }
            else -> {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(if (prefs.wifiOnly) NetworkType.UNMETERED else NetworkType.CONNECTED)
                    .build()

                val request = PeriodicWorkRequestBuilder<DriveSyncWorker>(6, TimeUnit.HOURS)
                    .setConstraints(constraints)
                    .build()

                // With UPDATE, an existing job takes the new constraints in place instead of a
                // second job being added.
                WorkManager.getInstance(appContext).enqueueUniquePeriodicWork(
                    WORK_NAME,
                    ExistingPeriodicWorkPolicy.UPDATE,
                    request,
                )
            }
        }
    }

    private companion object {
        const val WORK_NAME = "midosis-drive-auto-sync"
    }
}
