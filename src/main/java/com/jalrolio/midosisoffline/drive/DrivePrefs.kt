/*
 * Keeps two boolean settings, auto sync (default off) and Wi-Fi only (default on), in private
 * shared preferences. Each is also mirrored in a StateFlow, so observers see every change made
 * through the setters.
 */
package com.jalrolio.midosisoffline.drive

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DrivePrefs(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("midosis_drive_prefs", Context.MODE_PRIVATE)

    /**
     * Seeded once from storage at construction. After that, only the setter below updates it.
     */
    private val _autoSyncFlow = MutableStateFlow(prefs.getBoolean(KEY_AUTO, false))
    val autoSyncFlow: StateFlow<Boolean> = _autoSyncFlow.asStateFlow()

    private val _wifiOnlyFlow = MutableStateFlow(prefs.getBoolean(KEY_WIFI, true))
    val wifiOnlyFlow: StateFlow<Boolean> = _wifiOnlyFlow.asStateFlow()

    var autoSync: Boolean
        get() = prefs.getBoolean(KEY_AUTO, false)
        set(value) {
            // apply() writes to disk in the background but updates the in-memory value at once, so
            // the getter already returns the new value before the flow is set.
            prefs.edit().putBoolean(KEY_AUTO, value).apply()
            _autoSyncFlow.value = value
        }

    var wifiOnly: Boolean
        get() = prefs.getBoolean(KEY_WIFI, true)
        set(value) {
            prefs.edit().putBoolean(KEY_WIFI, value).apply()
            _wifiOnlyFlow.value = value
        }

    private companion object {
        const val KEY_AUTO = "drive_auto_sync_v1"
        const val KEY_WIFI = "drive_wifi_only_v1"
    }
}
