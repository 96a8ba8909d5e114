/*
 * Wraps the Google Drive v3 REST API so the app can find or create its own root folder, list,
 * download, upload, update and delete files, and share a file with a reader. Each public method
 * builds a URL and an optional JSON or multipart body, sends it through execute, and turns the
 * JSON response into a DriveFile with parseFile. execute either hands the request to an injected
 * executor or opens an HttpURLConnection authorized with a bearer token from the TokenProvider.
 * Searches follow page tokens until none is returned, and all multipart uploads share one boundary
 * string.
 */
package com.jalrolio.midosisoffline.drive

import org.json.JSONArray
import org.json.JSONObject
import services.HttpRequestExecutor
import services.TokenProvider
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID

/**
 * When requestExecutor is null, every request opens its own HttpURLConnection using a token
 * fetched from tokenProvider at call time.
 */
class HttpDriveApiClient(
    private val tokenProvider: TokenProvider,
    private val requestExecutor: HttpRequestExecutor?,
) : DriveApiClient {

    constructor(tokenProvider: TokenProvider) : this(tokenProvider, null)

    override suspend fun ensureRootFolder(cachedFolderId: String?): DriveFile {
        // A blank id skips the lookup, and a cached folder in the trash or any failure to fetch it
        // falls through to searching.
        val cached = cachedFolderId
            ?.takeIf(String::isNotBlank)
            ?.let { runCatching { getFile(it) }.getOrNull() }
        if (cached != null) return cached

        val query = "name='$ROOT_FOLDER_NAME' and mimeType='$FOLDER_MIME' and trashed=false"
        // Only a same-named folder tagged midosisRoot=true is accepted, so a folder the user made
        // with the same name is ignored.
        val existing = searchFiles(query).firstOrNull { it.appProperties["midosisRoot"] == "true" }
        if (existing != null) return existing

        // The new folder gets the midosisRoot tag, so the search above finds it on later calls
        // once the cached id is lost.
        val body = JSONObject()
            .put("name", ROOT_FOLDER_NAME)
            .put("mimeType", FOLDER_MIME)
            .put("appProperties", JSONObject().put("midosisRoot", "true"))
            .toString()
            .toByteArray()
        return parseFile(
            String(
                execute(
                    "$BASE/files?fields=$FIELDS",
                    "POST",
                    "application/json; charset=UTF-8",
                    body,
                ),
                Charsets.UTF_8,
            ),
        )
    }

    override suspend fun listFiles(parentId: String): List<DriveFile> =
        searchFiles("'$parentId' in parents and trashed=false")

    /**
     * alt=media makes Drive return the raw file content instead of its JSON metadata.
     */
    override suspend fun downloadBytes(fileId: String): ByteArray =
        execute("$BASE/files/$fileId?alt=media", "GET", null, null)

    override suspend fun createFile(
        parentId: String,
        name: String,
        mimeType: String,
        body: ByteArray,
        appProperties: Map<String, String>,
    ): DriveFile {
        val metadata = JSONObject()
            .put("name", name)
            .put("mimeType", mimeType)
            .put("parents", JSONArray().put(parentId))
        // The appProperties key is left out entirely when the map is empty.
        if (appProperties.isNotEmpty()) {
            metadata.put(
                "appProperties",
                JSONObject().apply {
                    appProperties.forEach { (key, value) -> put(key, value) }
                },
            )
        }
        // The metadata goes in the first part and the content in the second, with the content
        // typed by the caller's mimeType.
        val multipart = multipartBody(metadata.toString(), mimeType, body)
        return parseFile(
            String(
                execute(
                    "$UPLOAD/files?uploadType=multipart&fields=$FIELDS",
                    "POST",
                    "multipart/related; boundary=$BOUNDARY",
                    multipart,
                ),
                Charsets.UTF_8,
            ),
        )
    }

    override suspend fun updateFile(
        fileId: String,
        name: String?,
        mimeType: String?,
        body: ByteArray,
        appProperties: Map<String, String>,
    ): DriveFile {
        // With org.json, putting a null value removes the key, so a null name or mimeType is left
        // out of the metadata and Drive keeps the file's current value.
        val metadata = JSONObject().put("name", name).put("mimeType", mimeType)
        if (appProperties.isNotEmpty()) {
            metadata.put(
                "appProperties",
                JSONObject().apply { appProperties.forEach { (key, value) -> put(key, value) } },
            )
        }
        return parseFile(
            String(
                execute(
                    "$UPLOAD/files/$fileId?uploadType=multipart&fields=$FIELDS",
                    "PATCH",
                    "multipart/related; boundary=$BOUNDARY",
                    multipartBody(metadata.toString(), mimeType ?: ENCRYPTED_MIME, body),
                ),
                Charsets.UTF_8,
            ),
        )
    }

    override suspend fun deleteFile(fileId: String) {
        execute("$BASE/files/$fileId", "DELETE", null, null)
    }

    /**
     * The address is trimmed before sending, and sendNotificationEmail=false stops Drive from
     * emailing the recipient. fields=id limits the response to the new permission's id.
     */
    override suspend fun grantReaderPermission(fileId: String, email: String): String {
        val body = JSONObject()
            .put("role", "reader")
            .put("type", "user")
            .put("emailAddress", email.trim())
            .toString()
            .toByteArray()
        val response = String(
            execute(
                "$BASE/files/$fileId/permissions?sendNotificationEmail=false&fields=id",
                "POST",
                "application/json; charset=UTF-8",
                body,
            ),
            Charsets.UTF_8,
        )
        // The result is the permission id, or an empty string when the response has no id or is
        // not valid JSON.
        return runCatching { JSONObject(response).optString("id", "") }.getOrDefault("")
    }

    /** The file's metadata, or null when the file is in the trash. */
    private suspend fun getFile(fileId: String): DriveFile? =
        JSONObject(String(execute("$BASE/files/$fileId?fields=$FIELDS,trashed", "GET", null, null), Charsets.UTF_8))
            .takeUnless { it.optBoolean("trashed", false) }
            ?.let { parseFile(it) }

    private suspend fun searchFiles(query: String): List<DriveFile> {
        val files = mutableListOf<DriveFile>()
        var pageToken: String? = null
        // Every token seen is recorded, so a server that repeats a token ends the loop instead of
        // looping forever.
        val pageTokens = mutableSetOf<String>()
        do {
            val pageParam = pageToken?.let { "&pageToken=${encode(it)}" }.orEmpty()
            // pageSize=1000 asks for large pages to keep the number of round trips low, and
            // spaces=drive keeps the app-data space out of the results.
            val url = "$BASE/files?q=${encode(query)}&pageSize=1000&spaces=drive&fields=nextPageToken,files($FIELDS)$pageParam"
            val json = JSONObject(String(execute(url, "GET", null, null), Charsets.UTF_8))
            val array = json.optJSONArray("files") ?: JSONArray()
            for (index in 0 until array.length()) {
                // An entry that fails to parse is skipped, and the rest of the page is still kept.
                runCatching { parseFile(array.getJSONObject(index)) }.getOrNull()?.let(files::add)
            }
            pageToken = json.optString("nextPageToken", "").takeIf { it.isNotBlank() }
        } while (pageToken != null && pageTokens.add(pageToken))
        return files
    }

    private suspend fun execute(
        url: String,
        method: String,
        contentType: String?,
        body: ByteArray?,
    ): ByteArray {
        // This check also runs for the injected executor, so a non-HTTPS URL is rejected before
        // anything is sent.
        require(url.startsWith("https://")) { "Drive requests must use HTTPS" }
        // An injected executor replaces both the token lookup and the HTTP connection.
        requestExecutor?.let { return it.execute(url, method, contentType, body) }
        // A missing token fails before any connection is opened.
        val token = tokenProvider.token() ?: throw DriveAuthRequiredException()
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.apply {
                requestMethod = method
                connectTimeout = 15_000
                readTimeout = 60_000
                instanceFollowRedirects = true
                setRequestProperty("Authorization", "Bearer $token")
                setRequestProperty("Accept", "application/json")
                contentType?.let { setRequestProperty("Content-Type", it) }
            }
            if (body != null) {
                connection.doOutput = true
                // Fixed-length streaming sends a Content-Length header and writes the body without
                // the connection buffering a second copy.
                connection.setFixedLengthStreamingMode(body.size)
                connection.outputStream.use { it.write(body) }
            }
            val status = connection.responseCode
            // For non-2xx responses the body comes from errorStream, which can be null, so an
            // empty array is used instead.
            val stream = if (status in 200..299) connection.inputStream else connection.errorStream
            val bytes = stream?.use { it.readBytes() } ?: ByteArray(0)
            if (status !in 200..299) {
                // The error body is cut to 600 characters so a large HTML error page does not
                // flood the exception message.
                throw DriveApiException(status, String(bytes, Charsets.UTF_8).take(600))
            }
            return bytes
        } finally {
            // The connection is disconnected even when writing, reading or the status check
            // throws.
            connection.disconnect()
        }
    }

    /**
     * Builds the multipart/related body: boundary, JSON metadata part, boundary, content part,
     * then the closing boundary with a trailing "--". CRLF separates the headers from each part.
     */
    private fun multipartBody(metadata: String, mimeType: String, body: ByteArray): ByteArray {
        val output = ByteArrayOutputStream()
        output.write("--$BOUNDARY\r\n".toByteArray())
        output.write("Content-Type: application/json; charset=UTF-8\r\n\r\n".toByteArray())
        output.write(metadata.toByteArray())
        output.write("\r\n--$BOUNDARY\r\n".toByteArray())
        output.write("Content-Type: $mimeType\r\n\r\n".toByteArray())
        output.write(body)
        output.write("\r\n--$BOUNDARY--\r\n".toByteArray())
        return output.toByteArray()
    }

    private fun parseFile(json: String): DriveFile = parseFile(JSONObject(json))

    /**
     * Missing id and name become empty strings. Missing or blank mimeType, modifiedTime and
     * md5Checksum become null, and appProperties becomes an empty map when absent.
     */
    private fun parseFile(json: JSONObject): DriveFile {
        val properties = json.optJSONObject("appProperties")?.let { properties ->
            buildMap {
                properties.keys().forEach { key -> put(key, properties.optString(key, "")) }
            }
        } ?: emptyMap()
        return DriveFile(
            id = json.optString("id", ""),
            name = json.optString("name", ""),
            mimeType = json.optString("mimeType", "").takeIf { it.isNotBlank() },
            modifiedTime = json.optString("modifiedTime", "").takeIf { it.isNotBlank() },
            appProperties = properties,
            md5Checksum = json.optString("md5Checksum", "").takeIf { it.isNotBlank() },
        )
    }

    /**
     * URLEncoder does form encoding, which turns spaces into "+". Replacing "+" with %20 gives
     * URL-style encoding, so "a b" becomes "a+b" and then "a%20b". A literal "+" is already
     * encoded as %2B, so it is not affected.
     */
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    companion object {
        const val ROOT_FOLDER_NAME = "Mi Dosis Offline"
        const val VAULT_FILE_NAME = "vault-annual.enc"
        const val CAREGIVER_FILE_NAME = "caregiver-live.enc"
        const val ENCRYPTED_MIME = "application/octet-stream"

        // BASE serves metadata calls and downloads, and UPLOAD is the endpoint that accepts file
        // content in multipart requests.
        private const val BASE = "https://www.googleapis.com/drive/v3"
        private const val UPLOAD = "https://www.googleapis.com/upload/drive/v3"
        private const val FOLDER_MIME = "application/vnd.google-apps.folder"
        private const val FIELDS = "id,name,mimeType,modifiedTime,appProperties,md5Checksum"
        // The boundary is generated once when the class is loaded and shared by every instance,
        // and the random UUID makes it unlikely to appear inside an uploaded body.
        private val BOUNDARY = "midosis-${UUID.randomUUID()}"
    }
}
