package com.jalrolio.midosisoffline.license

/** What the paywall and settings show of the direct licence; [message] tells why it was removed. */
data class DirectLicenseUiState(
    val isActive: Boolean = false,
    val lastActiveLicenseId: String? = null,
    val seatsUsed: Int = 0,
    val maxDevices: Int = 0,
    val message: String? = null,
)
