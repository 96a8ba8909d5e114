package prefs

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's own preferences: asking before the app closes ("confirm_exit_enabled"), as a flow. */
class PrefsHolder(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    @JvmField
    val flow = MutableStateFlow(preferences.getBoolean("confirm_exit_enabled", false))
}
