package app.camera3

import android.content.Context
import app.medication.IntentLauncher

/**
 * The battery hint's "go to settings" action ([kind] 1): SettingsAction's case 1 under the name the
 * manual calls; SettingsAction itself is not in the build yet.
 */
class ContextAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() = IntentLauncher.requestBatteryExemption(context)
}
