package app.handlers

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.MutableState
import androidx.core.os.LocaleListCompat

/** Click callbacks that act on the context, picked by [case]: 8 sets the app's language to [tag] and closes the picker. */
class ContextActionCallback(
    private val context: Context,
    private val tag: String?,
    private val expanded: MutableState<Boolean>,
    private val case: Int,
) : () -> Unit {
    override fun invoke() {
        when (case) {
            8 -> {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
                expanded.value = false
            }
        }
    }
}
