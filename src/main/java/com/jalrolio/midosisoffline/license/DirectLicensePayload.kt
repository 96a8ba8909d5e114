package com.jalrolio.midosisoffline.license

/** The signed part of a licence key, as [DirectLicenseManager.parseCanonicalPayload] reads it. */
data class DirectLicensePayload(
    val licenseId: String,
    val product: String,
    val plan: String,
    val maxDevices: Int,
    val issuedAtSeconds: Long,
    val canonicalPayload: String,
)
