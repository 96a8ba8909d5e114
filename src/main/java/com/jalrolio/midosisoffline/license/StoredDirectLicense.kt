package com.jalrolio.midosisoffline.license

import androidx.annotation.Keep

/**
 * The stored direct license: the [key] as entered, its id, when it was issued and
 * activated, and the seat count and device limit at activation.
 */
@Keep
data class StoredDirectLicense(
    val key: String,
    val licenseId: String,
    val issuedAtSeconds: Long,
    val activatedAtMillis: Long,
    val seatsUsed: Int,
    val maxDevices: Int,
)
