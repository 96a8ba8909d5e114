package app.dose.model

import billing.ProPurchases
import com.jalrolio.midosisoffline.data.BillingUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Pro as the settings screen reads it: the purchase state and the store's state, from billing. */
class SettingsState(purchases: ProPurchases) {
    val proFlow: StateFlow<Boolean> = purchases.isPro
    val statusFlow: StateFlow<BillingUiState> = MutableStateFlow(BillingUiState.Unavailable())

    /** Pro now, as the Drive sync worker asks it. */
    fun hasPremiumAccess(): Boolean = proFlow.value
}
