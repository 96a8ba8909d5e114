/*
 * Nullable fields that BillingOfferSelector's matching rules test, ranking these offers.
 */
package com.jalrolio.midosisoffline.data

import androidx.annotation.Keep

@Keep
data class StoreOffer(
    val purchaseOptionId: String?,
    val offerId: String?,
    val offerToken: String?,
    val formattedPrice: String?,
)
