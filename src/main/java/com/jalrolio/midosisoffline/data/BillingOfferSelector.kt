/*
 * Picks one store offer to sell, trying a fixed order of matching rules on the list and falling
 * back to the last offer.
 */
package com.jalrolio.midosisoffline.data

import androidx.annotation.Keep

@Keep
object BillingOfferSelector {

    fun selectOffer(offers: List<StoreOffer>): StoreOffer {
        // A lifetime option with a null offerId beats one with offerId "intro"; an empty list
        // reaches last() and throws NoSuchElementException.
        return offers.firstOrNull { it.purchaseOptionId == "buy-lifetime" && it.offerId == null } 
            ?: offers.firstOrNull { it.purchaseOptionId == "buy-lifetime" } 
            ?: offers.firstOrNull { it.offerId == "buy-lifetime" } 
            ?: offers.firstOrNull { it.offerId == null && !it.offerToken.isNullOrBlank() } 
            ?: offers.firstOrNull { it.offerId == null } 
            ?: offers.firstOrNull { !it.offerToken.isNullOrBlank() } 
            ?: offers.last()
    }

}
