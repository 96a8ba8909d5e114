package app.dose.model

import billing.ProPurchases
import com.jalrolio.midosisoffline.data.BillingUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Pro as the screens read it. [proFlow] and [statusFlow] are the purchase and the store's state,
 * from billing; [isPro] is a purchase, an active licence or an active trial, the last two told by
 * DirectLicenseManager's and TrialManager's hooks.
 */
class SettingsState(purchases: ProPurchases) {
    val proFlow: StateFlow<Boolean> = purchases.isPro
    val statusFlow: StateFlow<BillingUiState> = MutableStateFlow(BillingUiState.Unavailable())
    private val licenceActive = MutableStateFlow(false)
    private val trialActive = MutableStateFlow(false)
    val isPro: StateFlow<Boolean> = combine(proFlow, licenceActive, trialActive) { paid, licence, trial -> paid || licence || trial }
        .stateIn(CoroutineScope(Dispatchers.Unconfined), SharingStarted.Eagerly, false)

    fun hasPremiumAccess(): Boolean = isPro.value

    /** DirectLicenseManager's onEntitlementChanged. */
    fun onEntitlementChanged(active: Boolean) {
        licenceActive.value = active
    }

    /** TrialManager's onTrialActiveChanged. */
    fun onTrialActiveChanged(active: Boolean) {
        trialActive.value = active
    }

    // The alarm's sound and vibration switches that PreferenceWriter 0/1 write: no screen shows
    // them and nothing reads them (the alarm always rings and vibrates), so nothing is kept.
    @JvmField
    var sound = true

    @JvmField
    var vibrate = true

    fun persist() {}
}
