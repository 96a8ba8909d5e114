// Stand-in for the Google Drive v3 server (not to be had here): answers HttpDriveApiClient's requests (search by name, type and parent, create with multipart metadata, update media, download, delete, reader permission) from files kept in one folder, so every run pointed at that folder sees the same Drive; a request without a valid token is refused with 401.
package services

import com.jalrolio.midosisoffline.drive.DriveApiException
import java.io.File
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/** Each Drive file is `<id>.json` (its metadata, parents and permissions) and `<id>.bin` (its content) in [folder]. */
class FolderDriveServer(private val folder: File, private val tokenProvider: TokenProvider) : HttpRequestExecutor {

    override suspend fun execute(url: String, method: String, contentType: String?, body: ByteArray?): ByteArray = synchronized(FolderDriveServer::class.java) {
        // Any token that is not null is accepted here, while Drive itself checks the token and
        // answers 401 for one it rejects.
        if (tokenProvider.token() == null) throw DriveApiException(401, "Invalid Credentials")
        folder.mkdirs()
        val uri = URI(url)
        val query = uri.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val path = uri.rawPath.substringAfter("/drive/v3/files").trim('/').split('/').filter { it.isNotEmpty() }
        val id = path.firstOrNull()
        when {
            id == null && method == "GET" -> json(JSONObject().put("files", JSONArray(search(query["q"].orEmpty()))))
            id == null && method == "POST" -> {
                val (metadata, content) = if (contentType.orEmpty().startsWith("multipart/")) multipart(contentType!!, body!!) else JSONObject(String(body!!)) to ByteArray(0)
                json(write(metadata.put("id", UUID.randomUUID().toString().replace("-", "")), content))
            }
            id == null -> throw DriveApiException(405, "Method not allowed")
            path.getOrNull(1) == "permissions" -> {
                val metadata = read(id)
                val permission = JSONObject(String(body!!)).put("id", UUID.randomUUID().toString())
                metadata.put("permissions", (metadata.optJSONArray("permissions") ?: JSONArray()).put(permission))
                write(metadata, File(folder, "$id.bin").readBytes())
                // Only the new id is answered here, while Drive answers with the permission
                // resource.
                json(JSONObject().put("id", permission.getString("id")))
            }
            method == "GET" -> if (query["alt"] == "media") read(id).let { File(folder, "$id.bin").readBytes() } else json(read(id))
            method == "PATCH" -> {
                val metadata = read(id)
                // Every PATCH is read as a multipart body here, while Drive also takes a
                // metadata-only PATCH with a plain JSON body.
                val (changes, content) = multipart(contentType!!, body!!)
                // A null in appProperties is stored as null here, while Drive removes that
                // property.
                changes.keys().forEach { key ->
                    if (key == "appProperties") changes.getJSONObject(key).let { props -> props.keys().forEach { metadata.getJSONObject(key).put(it, props.get(it)) } }
                    else metadata.put(key, changes.get(key))
                }
                json(write(metadata, content))
            }
            method == "DELETE" -> {
                read(id)
                File(folder, "$id.json").delete()
                File(folder, "$id.bin").delete()
                ByteArray(0)
            }
            else -> throw DriveApiException(405, "Method not allowed")
        }
    }

    private fun json(value: Any): ByteArray = value.toString().toByteArray()

    private fun read(id: String): JSONObject {
        val file = File(folder, "$id.json")
        if (!file.isFile) throw DriveApiException(404, "File not found: $id")
        return JSONObject(file.readText())
    }

    private fun write(metadata: JSONObject, content: ByteArray): JSONObject {
        if (!metadata.has("appProperties")) metadata.put("appProperties", JSONObject())
        metadata.put("modifiedTime", Instant.now().toString())
            .put("md5Checksum", MessageDigest.getInstance("MD5").digest(content).joinToString("") { "%02x".format(it) })
        val id = metadata.getString("id")
        File(folder, "$id.bin").writeBytes(content)
        File(folder, "$id.json").writeText(metadata.toString())
        return metadata
    }

    /** The files matching every clause of a query such as `name='a' and 'p' in parents and trashed=false`. */
    private fun search(q: String): List<JSONObject> {
        val tests = q.split(" and ").map { clause ->
            val value = clause.substringAfter('\'').substringBeforeLast('\'')
            // Only these four clause forms are known here, and any other gives 400, while Drive's
            // query language has more fields and operators.
            when {
                clause.startsWith("name=") -> { file: JSONObject -> file.optString("name") == value }
                clause.startsWith("mimeType=") -> { file: JSONObject -> file.optString("mimeType") == value }
                clause.endsWith(" in parents") -> { file: JSONObject -> file.optJSONArray("parents")?.toString()?.contains("\"$value\"") == true }
                clause == "trashed=false" -> { _: JSONObject -> true }
                else -> throw DriveApiException(400, "Invalid query: $clause")
            }
        }
        return (folder.listFiles { file -> file.name.endsWith(".json") } ?: emptyArray())
            .sortedBy { it.lastModified() }
            .map { JSONObject(it.readText()) }
            .filter { file -> tests.all { it(file) } }
    }

    /** The metadata part and the content part of a multipart/related body. */
    private fun multipart(contentType: String, body: ByteArray): Pair<JSONObject, ByteArray> {
        val boundary = "\r\n--" + contentType.substringAfter("boundary=").trim()
        val metadataStart = indexOf(body, "\r\n\r\n", 0) + 4
        val metadataEnd = indexOf(body, boundary, metadataStart)
        val contentStart = indexOf(body, "\r\n\r\n", metadataEnd) + 4
        val contentEnd = indexOf(body, "$boundary--", contentStart)
        if (metadataStart < 4 || metadataEnd < 0 || contentStart < 4 || contentEnd < 0) throw DriveApiException(400, "Malformed multipart body")
        return JSONObject(String(body, metadataStart, metadataEnd - metadataStart)) to body.copyOfRange(contentStart, contentEnd)
    }

    private fun indexOf(bytes: ByteArray, text: String, from: Int): Int {
        val needle = text.toByteArray()
        if (from < 0) return -1
        for (start in from..bytes.size - needle.size) {
            if (needle.indices.all { bytes[start + it] == needle[it] }) return start
        }
        return -1
    }
}
