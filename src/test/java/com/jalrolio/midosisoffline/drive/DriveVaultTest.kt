/*
 * Checks that a Drive vault synced with one key cannot be restored with another. An in-memory
 * Drive client stands in for the server, and the sync manager runs on a fresh app's database,
 * medication repository and alarm scheduler. The test syncs one medication first, then tries a
 * restore with a well-formed foreign recovery code, one with the stored key (null code) and one
 * with text that is no key at all.
 */
package com.jalrolio.midosisoffline.drive

import app.dose.model.BackupManager
import com.jalrolio.midosisoffline.freshApp
import com.jalrolio.midosisoffline.security.InMemorySecureStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A Drive folder kept in memory, in place of the Drive server. */
private class InMemoryDrive : DriveApiClient {
    /**
     * Maps file id to its metadata and content, kept in insertion order; listFiles ignores the
     * parent id and returns every entry.
     */
    val files = linkedMapOf<String, Pair<DriveFile, ByteArray>>()

    override suspend fun listFiles(parentId: String) = files.values.map { it.first }
    override suspend fun createFile(parentId: String, name: String, mimeType: String, content: ByteArray, appProperties: Map<String, String>) =
        DriveFile("f${files.size}", name, mimeType, appProperties = appProperties).also { files[it.id] = it to content }
    override suspend fun updateFile(fileId: String, name: String?, mimeType: String?, content: ByteArray, appProperties: Map<String, String>) =
        files.getValue(fileId).first.also { files[fileId] = it to content }
    override suspend fun downloadBytes(fileId: String) = files.getValue(fileId).second
    /**
     * Always answers the same root folder, whatever id is cached.
     */
    override suspend fun ensureRootFolder(cachedFolderId: String?) = DriveFile("root", HttpDriveApiClient.ROOT_FOLDER_NAME)
    override suspend fun grantReaderPermission(fileId: String, email: String) = "p1"
    override suspend fun deleteFile(fileId: String) { files.remove(fileId) }
}

@RunWith(RobolectricTestRunner::class)
class DriveVaultTest {
    private val app = freshApp()
    private val container = app.appContainer()
    private val drive = InMemoryDrive()
    /**
     * The same session store is handed to both the auth manager and the sync manager.
     */
    private val sessionStore = DriveSessionStore(InMemorySecureStore())
    private val manager = DriveVaultSyncManager(
        app, container.database, sessionStore, DriveAuthManager(app, sessionStore), drive,
        BackupManager(app, container.database), container.medicationRepository, container.alarmScheduler,
    )

    @Test
    fun anotherKeyCannotOpenTheVault() = runBlocking {
        container.medicationRepository.addMedication("Ibuprofeno", "400 mg", "", "", "", null, 20, 5, "", 24, 8, 0, false, null, 127)
        assertTrue(manager.syncAll() is DriveSyncResult.Success)
        // A freshly generated key, formatted as a recovery code, is well-formed but is not the
        // vault's key.
        val otherKey = DriveVaultCrypto.formatRecoveryCode(DriveVaultCrypto.encodeKeyBase64Url(DriveVaultCrypto.generateKey()))
        assertEquals(DriveSyncError.CRYPTO, (manager.restoreVaultFromDrive(otherKey) as DriveSyncResult.Error).kind)
        // The wrong code leaves the stored key in place: the vault still opens with it.
        assertTrue(manager.restoreVaultFromDrive(null) is DriveSyncResult.Success)
        // Text that does not parse as a key reports the same CRYPTO kind as a wrong key.
        assertEquals(DriveSyncError.CRYPTO, (manager.restoreVaultFromDrive("not a key") as DriveSyncResult.Error).kind)
    }
}
