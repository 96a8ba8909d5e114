/*
 * Snapshot of trial status published by TrialManager; @Keep stops shrinking from removing it.
 */
package com.jalrolio.midosisoffline.license

import androidx.annotation.Keep

@Keep
data class TrialState(
    val isActive: Boolean = false,
    val isExpired: Boolean = false,
    val clockTampered: Boolean = false,
    val daysRemaining: Int = 0,
    val firstLaunchMillis: Long = 0L,
)
