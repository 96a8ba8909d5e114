package app.dose.model

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Alert settings that the repository reads; low-stock alerts are on unless turned off. */
class PlayerSettings(context: Context) {
    private val prefs = context.getSharedPreferences("player_settings", Context.MODE_PRIVATE)

    val lowStockAlertsEnabled: StateFlow<Boolean> = MutableStateFlow(prefs.getBoolean("low_stock_alerts", true))
}
