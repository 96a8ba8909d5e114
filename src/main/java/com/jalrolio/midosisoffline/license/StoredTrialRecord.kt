package com.jalrolio.midosisoffline.license

import androidx.annotation.Keep

/**
 * The stored trial record: first launch, last seen time and whether clock tampering was detected.
 */
@Keep
data class StoredTrialRecord(
    val firstLaunchMillis: Long,
    val lastSeenMillis: Long,
    val clockTampered: Boolean,
)
