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

    /** The doctor report's one free 7-day preview, spent once ("free_pdf_preview_used_v1"). */
    val sharedPreferences: SharedPreferences get() = preferences

    @JvmField
    val freePreviewUsedFlow = MutableStateFlow(preferences.getBoolean("free_pdf_preview_used_v1", false))

    val freePreviewUsed: kotlinx.coroutines.flow.StateFlow<Boolean> get() = freePreviewUsedFlow
}
