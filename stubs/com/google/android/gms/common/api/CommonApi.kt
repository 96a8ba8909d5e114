// Stand-in for Google Play services' common API types (not served here): status codes, Scope, ApiException.
package com.google.android.gms.common.api

class Scope(val scopeUri: String)

class Status(val statusCode: Int, val statusMessage: String? = null)

open class ApiException(val status: Status) : Exception("${status.statusCode}: ${status.statusMessage}")

object CommonStatusCodes {
    const val NETWORK_ERROR = 7
    const val DEVELOPER_ERROR = 10
    const val CANCELED = 16
    const val API_NOT_CONNECTED = 17

    @JvmStatic
    fun getStatusCodeString(code: Int): String = when (code) {
        NETWORK_ERROR -> "NETWORK_ERROR"
        DEVELOPER_ERROR -> "DEVELOPER_ERROR"
        CANCELED -> "CANCELED"
        API_NOT_CONNECTED -> "API_NOT_CONNECTED"
        else -> "unknown status code: $code"
    }
}
