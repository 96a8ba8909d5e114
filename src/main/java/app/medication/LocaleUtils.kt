/*
 * Reports the app's own chosen language when it is supported, and returns null otherwise. From
 * Android 13 onward it reads the app locales from LocaleManager. On older versions it reads
 * AppCompatDelegate's app locales and, only when that list is empty, a tag stored in the
 * "midosis_locale" preferences. Only the first locale is considered.
 */
package app.medication

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate

object LocaleUtils {
    /**
     * Entries are compared with a locale's bare language code and, in the older fallback, with the
     * raw stored tag, so a stored value such as "en-US" never matches.
     */
    val SUPPORTED_LANGUAGES = listOf("es", "en", "de", "fr", "it")

    fun resolveAppLanguage(context: Context): String? {
        val supportedLanguages = SUPPORTED_LANGUAGES

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val locales = context
                .getSystemService(LocaleManager::class.java)
                ?.applicationLocales
            // On Android 13 and later, an empty locale list returns null; the stored preference is
            // not consulted.
            if (locales != null && !locales.isEmpty) {
                val languageTag = locales[0]?.language
                if (languageTag != null && languageTag in supportedLanguages) {
                    return languageTag
                }
            }
        } else {
            val compatLocales = AppCompatDelegate.getApplicationLocales()
            if (!compatLocales.isEmpty) {
                val languageTag = compatLocales.get(0)?.language
                if (languageTag != null && languageTag in supportedLanguages) {
                    return languageTag
                }
            } else {
                // No app locale set: fall back to the stored language choice
                val storedTag = context.applicationContext
                    .getSharedPreferences("midosis_locale", Context.MODE_PRIVATE)
                    .getString("language_tag", null)
                if (storedTag != null && storedTag in supportedLanguages) {
                    return storedTag
                }
            }
        }

        return null
    }
}
