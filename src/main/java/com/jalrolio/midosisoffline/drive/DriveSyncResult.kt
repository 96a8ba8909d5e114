/*
 * Closed set of sync outcomes, so a when over it can cover Success, AuthRequired and Error without
 * an else branch.
 */
package com.jalrolio.midosisoffline.drive

sealed interface DriveSyncResult {
    data class Success(val syncedAtMillis: Long, val uploadedBytes: Int) : DriveSyncResult
    data object AuthRequired : DriveSyncResult
    data class Error(val kind: DriveSyncError, val detail: String = "") : DriveSyncResult
}
