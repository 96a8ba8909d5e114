/*
 * Sends JSON requests and wraps each answer's status, body and Retry-After seconds in a
 * LicenseServerResponse. exchange sets the timeouts and the Accept header, lets postJson or
 * getJson prepare the request, and then reads the reply.
 */
package com.jalrolio.midosisoffline.license

import java.net.HttpURLConnection
import java.net.URL

/** Talks JSON to the licence, trial and update servers and returns their raw answer. */
interface DirectApiTransport {
    fun postJson(url: String, body: String): LicenseServerResponse

    /** A GET; [noCache] asks caches on the way for a fresh answer. */
    fun getJson(url: String, noCache: Boolean): LicenseServerResponse
}

/** [DirectApiTransport] over HttpURLConnection; a 429's Retry-After header is kept in seconds. */
class HttpDirectApiTransport(private val timeoutMillis: Int = 15_000) : DirectApiTransport {
    override fun postJson(url: String, body: String): LicenseServerResponse = exchange(url) { connection ->
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        // The body is written as UTF-8, matching the charset declared in the Content-Type line.
        connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
    }

    override fun getJson(url: String, noCache: Boolean): LicenseServerResponse = exchange(url) { connection ->
        connection.useCaches = !noCache
        if (noCache) connection.setRequestProperty("Cache-Control", "no-cache")
    }

    private fun exchange(url: String, send: (HttpURLConnection) -> Unit): LicenseServerResponse {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = timeoutMillis
            connection.readTimeout = timeoutMillis
            connection.setRequestProperty("Accept", "application/json")
            send(connection)
            val code = connection.responseCode
            // Statuses of 400 and above are read from errorStream, which can be null; that case
            // gives an empty body rather than an exception.
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val text = stream?.use { String(it.readBytes(), Charsets.UTF_8) }.orEmpty()
            // A header of "120" gives 120; one that is missing or not a whole number, such as a
            // date, gives 0.
            val retryAfter = connection.getHeaderField("Retry-After")?.trim()?.toIntOrNull() ?: 0
            return LicenseServerResponse(code, text, retryAfter)
        } finally {
            // The connection is closed even when reading fails, and the exception still reaches
            // the caller.
            connection.disconnect()
        }
    }
}
