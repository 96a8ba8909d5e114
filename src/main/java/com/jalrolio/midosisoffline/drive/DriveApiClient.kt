/*
 * Declares the Drive operations as suspend functions that return DriveFile metadata, raw bytes, a
 * String or nothing. Failures surface as exceptions rather than result values. Every method
 * declares DriveApiException, DriveAuthRequiredException and IOException, and all but
 * downloadBytes and deleteFile also declare JSONException.
 */
package com.jalrolio.midosisoffline.drive

import java.io.IOException
import org.json.JSONException

/**
 * Contrato del cliente HTTP de Google Drive (listar, crear, actualizar, descargar, compartir y borrar archivos).
 */
interface DriveApiClient {
    @Throws(DriveApiException::class, DriveAuthRequiredException::class, IOException::class, JSONException::class)
    suspend fun listFiles(parentId: String): List<DriveFile>

    @Throws(DriveApiException::class, DriveAuthRequiredException::class, IOException::class, JSONException::class)
    suspend fun createFile(
        parentId: String,
        name: String,
        mimeType: String,
        content: ByteArray,
        appProperties: Map<String, String> = emptyMap(),
    ): DriveFile

    @Throws(DriveApiException::class, DriveAuthRequiredException::class, IOException::class, JSONException::class)
    suspend fun updateFile(
        fileId: String,
        name: String?,
        mimeType: String?,
        content: ByteArray,
        appProperties: Map<String, String> = emptyMap(),
    ): DriveFile

    @Throws(DriveApiException::class, DriveAuthRequiredException::class, IOException::class)
    suspend fun downloadBytes(fileId: String): ByteArray

    @Throws(DriveApiException::class, DriveAuthRequiredException::class, IOException::class, JSONException::class)
    suspend fun ensureRootFolder(cachedFolderId: String?): DriveFile

    @Throws(DriveApiException::class, DriveAuthRequiredException::class, IOException::class, JSONException::class)
    suspend fun grantReaderPermission(fileId: String, email: String): String

    @Throws(DriveApiException::class, DriveAuthRequiredException::class, IOException::class)
    suspend fun deleteFile(fileId: String)
}
