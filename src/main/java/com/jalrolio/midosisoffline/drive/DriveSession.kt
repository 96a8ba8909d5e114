/*
 * Snapshot of the saved sync state, where null ids and zero times or counts mean unset.
 */
package com.jalrolio.midosisoffline.drive

data class DriveSession(
    val email: String? = null,
    val accessToken: String? = null,
    val tokenExpiry: Long = 0L,
    val rootFolderId: String? = null,
    val vaultFileId: String? = null,
    val caregiverFileId: String? = null,
    val lastSyncAt: Long = 0L,
    val lastUploadedBytes: Int = 0,
) {
    /**
     * A non-blank email or token is enough, and tokenExpiry is not checked.
     */
    val connected: Boolean get() = !email.isNullOrBlank() || !accessToken.isNullOrBlank()
}
