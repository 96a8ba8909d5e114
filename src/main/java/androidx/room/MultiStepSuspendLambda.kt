/*
 * Runs database work as suspend functions. One runs a callback step, then a full WAL checkpoint,
 * VACUUM and an async version refresh. Another imports an encrypted backup and reschedules alarms.
 * A third consumes a pending value held in Compose state.
 */
package androidx.room

import android.net.Uri
import app.di.AppContainer
import androidx.compose.runtime.MutableState
import p1.h_2
import p1.i_2
import p1.j
import p1.k_2
import p1.l_2

internal suspend fun MultiStepSuspendLambda(
    db: RoomDatabase,
    tables: Array<String>,
    performCheckpoint: Boolean,
    callback: c1_2
) {
    if (!callback.c()) db.invalidationTracker.a()
    callback.a(
        b1_2.IMMEDIATE,
        m0_2(performCheckpoint, tables, null),
    )
    // When c() reports true after the step, the checkpoint, VACUUM and version refresh are all
    // skipped.
    if (callback.c()) return
    f_2.e(callback, "PRAGMA wal_checkpoint(FULL)")
    f_2.e(callback, "VACUUM")
    db.invalidationTracker.refreshVersionsAsync()
}

internal suspend fun restoreFromBackup(
    container: AppContainer,
    encryptedUri: Uri,
    passphrase: MutableState<String>,
) : Boolean {
    val success = container.secureDataStore
        .importEncrypted(encryptedUri, passphrase.value)
    // A failed import returns before the profile lookup and alarm rescheduling, so alarms are left
    // untouched.
    if (!success) return false
    // Reschedule alarms against the restored database
    container.driveSyncCoordinator.getOrCreateActiveProfile()
    container.alarmScheduler.rescheduleAll(container.database)
    return true
}

internal suspend fun applyPendingAction(
    pendingState: MutableState<k_2?>,
    passphrase: Boolean,
    listener: i_2?
) {
    val kVal : k_2 = pendingState.value ?: return
    val iResult : h_2 = if (passphrase) l_2(kVal) else j(kVal)
    listener?.a(iResult)
    // Cleared after dispatch even with no listener, so each pending value is handled once; a null
    // value returned earlier and leaves the state unchanged.
    pendingState.value = null
}
