/*
 * Sealed billing screen states, so an exhaustive when must handle all six cases.
 */
package com.jalrolio.midosisoffline.data

import androidx.annotation.Keep

@Keep
sealed interface BillingUiState {
    data object Connecting : BillingUiState
    /**
     * The price may be null even when ready.
     */
    data class Ready(val formattedPrice: String?) : BillingUiState
    data object Pending : BillingUiState
    data object Purchased : BillingUiState
    /**
     * isOffline separates an offline outage from other unavailability.
     */
    data class Unavailable(val diagnostic: String? = null, val isOffline: Boolean = false) : BillingUiState
    data class Error(val diagnostic: String? = null) : BillingUiState
}
