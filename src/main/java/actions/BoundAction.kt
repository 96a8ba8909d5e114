package actions

import android.content.Context
import app.di.AppContainer

/** A click bound to the app's services and a context, picked by [kind]: 15 opens the install-permission settings. */
class BoundAction(private val container: AppContainer, private val kind: Int, private val context: Context) : () -> Unit {
    override fun invoke() {
        when (kind) {
            15 -> container.updateManager.openInstallPermissionSettings(context)
        }
    }
}
