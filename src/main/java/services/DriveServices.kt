package services

/** Hands the Drive client a bearer token, or null when there is none. */
fun interface TokenProvider {
    fun token(): String?
}

/** Performs one HTTPS request in place of the Drive client's own connection; returns the body or throws. */
fun interface HttpRequestExecutor {
    suspend fun execute(url: String, method: String, contentType: String?, body: ByteArray?): ByteArray
}
