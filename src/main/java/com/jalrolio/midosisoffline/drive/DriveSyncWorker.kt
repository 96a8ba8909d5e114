/*
 * Runs one sync pass each time the periodic job fires, rechecking premium access and auto-sync at
 * run time because they can change after scheduling.
 */
package com.jalrolio.midosisoffline.drive

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class DriveSyncWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val container = (applicationContext as? com.jalrolio.midosisoffline.MiDosisApp)?.appContainer()
            ?: return Result.success()

        if (!container.proState.hasPremiumAccess() || !container.drivePrefs.autoSync) {
            return Result.success()
        }

        // Only Error asks WorkManager to retry; AuthRequired ends as success rather than retrying
        // until the user signs in.
        return when (container.driveVaultSyncManager.syncAll()) {
            is com.jalrolio.midosisoffline.drive.DriveSyncResult.Success -> Result.success()
            com.jalrolio.midosisoffline.drive.DriveSyncResult.AuthRequired -> Result.success()
            is com.jalrolio.midosisoffline.drive.DriveSyncResult.Error -> Result.retry()
        }
    }
}
