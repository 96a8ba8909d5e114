/*
 * Supplies the privacy policy route's content: a back callback built from the controller is
 * remembered inside a replace group, then PrivacyScreen is composed with it.
 */
package app.di

import navigation.RouteController
import androidx.compose.runtime.Composer
import app.caregiver.ui.PrivacyScreen

/** Route content for the privacy policy screen. */
class RouteContentLambda(
    val controller: RouteController,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * scope, entry and changedArg are ignored, so PrivacyScreen is composed whenever this is
     * invoked.
     */
    override operator fun invoke(scope: Any?, entry: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        composer.startReplaceGroup(-391246684)
        val controller = this.controller
        val changed = composer.changed(controller)
        var stored = composer.rememberedValue()
        // Recreate the back handler only when the controller changed.
        if (changed || stored === Composer.Empty) {
            stored = RouteRegistrar(controller, 5)
            composer.updateRememberedValue(stored)
        }
        val onBack = stored as () -> Unit
        // The replace group closes before PrivacyScreen runs, so the screen's own groups sit
        // outside it.
        composer.endReplaceGroup()
        PrivacyScreen.content(onBack, composer, 0)
        return Unit
    }
}
