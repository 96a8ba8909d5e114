package app.medication

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import i.o_2
import i.p_2

object LocaleUtils {
    /**
     * resolveAppLanguage only ever returns one of these codes.
     */
    val SUPPORTED_LANGUAGES = listOf("es", "en", "de", "fr", "it")

    /**
     * Returns null when no supported language is found, so callers choose their own default.
     */
    fun resolveAppLanguage(context: Context): String? {
        val supportedLanguages = SUPPORTED_LANGUAGES

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val locales = context
                .getSystemService(LocaleManager::class.java)
                ?.applicationLocales
            if (locales != null && !locales.isEmpty) {
                // Only the first locale is checked. Its region is dropped, so "es-MX" yields "es".
                val languageTag = locales[0]?.language
                if (languageTag != null && languageTag in supportedLanguages) {
                    return languageTag
                }
            }
        } else {
            val compatLocales = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val localeManager = p_2.b()
                if (localeManager != null) {
                    val frameworkLocales = o_2.a(localeManager)
                    z4.c_2(z4.d_2(frameworkLocales))
                } else {
                    z4.c_2.b
                }
            } else {
                p_2.i_3
                    ?: z4.c_2.b
            }
            // The stored preference is read only when the list is empty, not when its first
            // language is unsupported.
            if (!compatLocales.a.a.isEmpty()) {
                val languageTag = compatLocales.b(0)?.language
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
