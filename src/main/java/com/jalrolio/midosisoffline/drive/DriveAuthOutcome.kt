/*
 * Results of DriveAuthManager authorization. Only Resolution carries data: the consent
 * PendingIntent the caller launches before calling completeAuthorization.
 */
package com.jalrolio.midosisoffline.drive

import android.app.PendingIntent

sealed interface DriveAuthOutcome {
    data object Connected : DriveAuthOutcome
    data class Resolution(val pendingIntent: PendingIntent) : DriveAuthOutcome
    data object Cancelled : DriveAuthOutcome
    data object NoInternet : DriveAuthOutcome
    data object OAuthConfiguration : DriveAuthOutcome
    data object Unavailable : DriveAuthOutcome
    data object Error : DriveAuthOutcome
}
