package com.jalrolio.midosisoffline.license

import androidx.annotation.Keep

/**
 * Raw HTTP response from the license server.
 */
@Keep
data class LicenseServerResponse(
    val httpCode: Int,
    val body: String,
    val retryAfterSeconds: Int = 0,
)
