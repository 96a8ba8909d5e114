package prefs

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The active profile's id, kept in shared preferences and offered as a flow (null: none chosen yet). */
class ProfileSelection(context: Context) {
    private val prefs = context.getSharedPreferences("profile_selection", Context.MODE_PRIVATE)
    private val selected = MutableStateFlow(read())

    val selectedProfileFlow: StateFlow<Long?> = selected

    fun selectProfile(id: Long) {
        prefs.edit().putLong(KEY, id).apply()
        selected.value = id
    }

    /** Reads the stored selection again into the flow. */
    fun refresh() {
        selected.value = read()
    }

    private fun read(): Long? = if (prefs.contains(KEY)) prefs.getLong(KEY, 0L) else null

    private companion object {
        const val KEY = "active_profile_id"
    }
}
