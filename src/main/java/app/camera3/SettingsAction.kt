/*
 * Runs the one settings screen action picked by kind against the stored context. Kinds 1 to 4 and
 * 7 go through IntentLauncher, and the others build their intents here. Each of those intents
 * carries FLAG_ACTIVITY_NEW_TASK because the context need not be an Activity, and failures to
 * start them are caught instead of thrown.
 */
package app.camera3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.medication.CheckoutPlan
import app.medication.IntentLauncher
import com.jalrolio.midosisoffline.R

/** Runs one of the settings screen actions, selected by [kind]. */
class SettingsAction(
    val context: Context,
    val kind: Int,
) : () -> Unit {
    override fun invoke() { with(context) {
        when (kind) {
            // Only constructs a CameraInfoCache, whose init creates a CameraMonitor bound to it;
            // the instance is not stored.
            0 -> CameraInfoCache(this)
            1 -> IntentLauncher.requestBatteryExemption(this)
            2 -> IntentLauncher.openCheckout(this, CheckoutPlan.COUPLE)
            3 -> IntentLauncher.openCheckout(this, CheckoutPlan.INDIVIDUAL)
            4 -> IntentLauncher.openCheckout(this, CheckoutPlan.FAMILY)

            5 -> {
                // runCatching drops the failure, for example when no app can view the link, so the
                // action then does nothing.
                runCatching {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
                // Makes the branch value Unit instead of the Result.
                Unit
            }

            6 -> {
                val body = getString(R.string.settings_share_body, "https://app.example")
                val send = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    putExtra(Intent.EXTRA_TEXT, body)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                runCatching {
                    // The chooser gets its own NEW_TASK flag, since the flag on the wrapped send
                    // intent is not carried over to the new chooser intent.
                    startActivity(Intent.createChooser(send, getString(R.string.settings_share_title)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                Unit
            }

            7 -> IntentLauncher.openCustomTab(this, "https://app.example")

            8 -> {
                val subject = getString(R.string.settings_support_subject)
                val body = getString(R.string.app_name) + " v1.1.8 (12)"
                // Subject and body are percent-encoded so spaces and symbols survive inside the
                // mailto query.
                val uri = Uri.parse("mailto:support@app.example?subject=${Uri.encode(subject)}&body=${Uri.encode(body)}")
                runCatching { startActivity(Intent(Intent.ACTION_SENDTO, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                    .recoverCatching {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                Unit
            }

            9 -> {
                // The exact alarm request screen exists from Android 12 (S) on; older versions, or
                // a failed start, fall back to the app settings page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    runCatching {
                        startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                            data = Uri.parse("package:$packageName")
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
                    }.onFailure { IntentLauncher.openAppSettings(this) }
                } else {
                    IntentLauncher.openAppSettings(this)
                }
                Unit
            }

            else -> {
                runCatching {
                    startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            // The notification settings screen reads the target package from
                            // EXTRA_APP_PACKAGE.
                            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        },
                    )
                }.onFailure { IntentLauncher.openAppSettings(this) }
                Unit
            }
        }
    } }
}
