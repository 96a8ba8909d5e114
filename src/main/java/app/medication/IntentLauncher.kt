/*
 * Launches external Android activities: a checkout page, PDFs, WhatsApp messages and system
 * settings screens. Each method builds an Intent and starts it from the given Context. Every
 * startActivity call runs inside runCatching or recoverCatching, so failures never reach the
 * caller; only openPdf reports the outcome, as a Boolean. Several methods chain fallbacks:
 * openCustomTab falls back to a plain ACTION_VIEW, requestBatteryExemption falls back to
 * openAppSettings, and shareToWhatsApp tries a wa.me link, then the WhatsApp package, then a
 * chooser.
 */
package app.medication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.net.toUri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.jalrolio.midosisoffline.R
import java.util.Locale

object IntentLauncher {

    fun openCheckout(context: Context, plan: CheckoutPlan) {
        // The app language from LocaleUtils wins; otherwise the device default language is used.
        // Both are lowercased, and any code outside SUPPORTED_LANGUAGES becomes "es". For example,
        // a device set to "pt" produces lang=es.
        val lang = LocaleUtils.resolveAppLanguage(context)
            ?: Locale.getDefault().language
        val finalLang = lang.lowercase(Locale.US)
            .takeIf { it in LocaleUtils.SUPPORTED_LANGUAGES } ?: "es"
        val url = "https://billing.example/api/checkout?plan=${plan.planId}&lang=$finalLang"
        openCustomTab(context, url)
    }

    fun openCustomTab(context: Context, url: String) {
        val uri = url.toUri()
        // The first attempt uses a Custom Tab with a title and a fixed toolbar colour.
        runCatching {
            val customTabActivityIntent = CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(-13805787).build())
                .build()
            val intent = customTabActivityIntent.intent
            // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK on
            // Android, so the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.data = uri
            context.startActivity(
                intent,
                customTabActivityIntent.startAnimationBundle,
            )
        }.onFailure {
            // The fallback opens the same URL with a plain ACTION_VIEW and always sets NEW_TASK.
            // If this also fails, the failure is ignored.
            runCatching {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    },
                )
            }
        }
    }

    fun openPdf(context: Context, pdfUri: Uri): Boolean {
        // Grant read access so the viewer app can open the URI
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(pdfUri, "application/pdf")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Returns false when startActivity throws, for example with ActivityNotFoundException when
        // no PDF viewer is installed.
        return runCatching { context.startActivity(intent); true }.getOrDefault(false)
    }

    fun buildWhatsAppIntent(message: String, phone: String): Intent {
        // Only digits are kept. "+1 (555) 010-2030" becomes "15550102030", which has 11 digits, so
        // it gets a wa.me link. "12-34" has only 4 digits, so it falls back to an untargeted
        // ACTION_SEND.
        val normalized = phone.filter { it.isDigit() }
        return if (normalized.length >= 7) {
            Intent(
                Intent.ACTION_VIEW,
                "https://wa.me/$normalized?text=${Uri.encode(message)}".toUri(),
            ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        } else {
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, message)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    fun openAppSettings(context: Context) {
        runCatching {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = "package:${context.packageName}".toUri()
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    fun requestBatteryExemption(context: Context) {
        runCatching {
            val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }.onFailure {
            // If the battery optimization settings screen cannot be started, the app details
            // screen is opened instead.
            openAppSettings(context)
        }
    }

    fun shareToWhatsApp(context: Context, message: String, phone: String) {
        // This uses the same 7-digit threshold as buildWhatsAppIntent, so a valid phone always
        // takes the wa.me link path first.
        val isValidPhone = phone.filter { it.isDigit() }.length >= 7

        if (isValidPhone) {
            val opened = runCatching { context.startActivity(buildWhatsAppIntent(message, phone)) }
            if (opened.isSuccess) return
        }

        // The second step sends plain text only to the com.whatsapp package. If that throws,
        // recoverCatching shows a system chooser, and any failure of the chooser is left in the
        // discarded Result.
        runCatching {
            context.startActivity(
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    setPackage("com.whatsapp")
                    putExtra(Intent.EXTRA_TEXT, message)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                },
            )
        }.recoverCatching {
            context.startActivity(
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, message)
                }.let { share ->
                    Intent.createChooser(
                        share,
                        context.getString(R.string.caregiver_action_whatsapp),
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                },
            )
        }
    }
}
