package com.jalrolio.midosisoffline.license

import androidx.annotation.Keep

/**
 * The annotation keeps these types from being stripped or renamed at shrink time. The interface is
 * sealed, so any exhaustive `when` over the results stops compiling until a newly added case is
 * handled.
 */
@Keep
sealed interface LicenseActivationResult {

    /** License accepted, with the seat count and device limit that came with it. */
    data class Activated(
        val licenseId: String,
        val seatsUsed: Int,
        val maxDevices: Int,
    ) : LicenseActivationResult

    /** The license key is malformed. */
    data object InvalidFormat : LicenseActivationResult

    /** The license signature did not verify. */
    data object InvalidSignature : LicenseActivationResult

    /** The server could not be reached; [diagnostic] optionally describes why. */
    data class NetworkError(val diagnostic: String? = null) : LicenseActivationResult

    /** The license has been revoked. */
    data object Revoked : LicenseActivationResult

    /** All seats are already in use. */
    data class MaxDevicesReached(val maxDevices: Int) : LicenseActivationResult

    /** Too many requests; retry after [retryAfterSeconds]. */
    data class RateLimited(val retryAfterSeconds: Int) : LicenseActivationResult
}
