package com.jalrolio.midosisoffline.drive

/** Why a Drive sync failed. */
enum class DriveSyncError { NETWORK, CRYPTO, NOT_FOUND, PERMISSION, UNKNOWN }

/** The badge the automatic sync shows. */
enum class AutoSyncUiState { IDLE, SYNCING, SYNCED }

/** No valid Drive token: the user must connect again. */
class DriveAuthRequiredException : Exception("Drive authorization required")

/** The Drive session as the sync reads and updates it. */
interface DriveAuthSource {
    fun sessionSnapshot(): DriveSession

    /** The access token while it is valid, else null. */
    fun validToken(): String?

    fun saveRootFolder(id: String)

    fun saveVaultFileId(id: String)

    fun saveCaregiverFileId(id: String)

    fun saveLastSync(timestamp: Long, itemCount: Int)
}

/** The network conditions that the automatic sync waits for. */
interface DriveNetworkMonitor {
    val isOnline: Boolean

    val isUnmeteredWifi: Boolean

    /** Calls [onAvailable] when a network comes (back); one registration at a time. */
    fun registerForReconnect(onAvailable: () -> Unit)

    fun unregister()
}
