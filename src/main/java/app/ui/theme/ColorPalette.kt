package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's colours: a calm blue for actions, green for confirming, amber for snoozing. */
object ColorPalette {
    val primary = Color(0xFF1B3A5C)
    val secondary = Color(0xFF4A5D70)
    val accent = Color(0xFF1E6FD9)
    val accentContainer = Color(0xFFDCE9FB)
    val confirm = Color(0xFF2E7D32)
    val snoozeContainer = Color(0xFFFFE8B3)
    val background = Color(0xFFF6F8FB)

    @JvmStatic
    @get:JvmName("getTextColor")
    val textColor = Color(0xFF1B3A5C)
}
