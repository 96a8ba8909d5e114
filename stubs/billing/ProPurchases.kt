// Stand-in for the Play Billing purchase state (not to be had here): isPro answers false, unpaid.
package billing

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProPurchases {
    val isPro: StateFlow<Boolean> = MutableStateFlow(false)
}
