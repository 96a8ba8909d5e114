package app.di

import navigation.RouteController
import runtime.ComposerSentinels
import runtime.UiComposerImpl
import app.caregiver.ui.PrivacyScreen

/** Route content for the privacy policy screen. */
class RouteContentLambda(
    val controller: RouteController,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override operator fun invoke(scope: Any?, entry: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as UiComposerImpl
        composer.startGroup(-391246684)
        val controller = this.controller
        // changed() also records controller, so the next composition compares against this
        // instance.
        val changed = composer.changed(controller)
        var stored = composer.storedValue()
        // Recreate the back handler only when the controller changed.
        if (changed || stored === ComposerSentinels.EMPTY) {
            stored = NavAction(controller, 5)
            composer.updateStoredValue(stored)
        }
        val onBack = stored as () -> Unit
        composer.endGroup(false)
        // onBack stays the same instance while the controller is unchanged, so the screen receives
        // a stable callback.
        PrivacyScreen.content(onBack, composer, 0)
        return Unit
    }
}
