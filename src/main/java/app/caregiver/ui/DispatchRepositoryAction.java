/*
 * Composable content that renders the paywall. Mode 0 calls PaywallScreenKt.PaywallRoute and any
 * other mode calls PaywallContent, each with the stored AppContainer, the callback and the
 * invoking composer.
 */
package app.caregiver.ui;

import app.di.AppContainer;

public final class DispatchRepositoryAction implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Only 0 selects PaywallRoute.
     */
    public final int mode;
    public final AppContainer repository;
    public final kotlin.jvm.functions.Function0 callback;

    public DispatchRepositoryAction(AppContainer repository, kotlin.jvm.functions.Function0 callback, int flags, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.mode) {
            case 0:
                // The changed flags passed on are updateChangedFlags(9), a fixed value, not
                // anything taken from obj2.
                PaywallScreenKt.PaywallRoute(this.repository, this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9));
                return kotlin.Unit.INSTANCE;

            default:
                PaywallScreenKt.PaywallContent(this.repository, this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9));
                return kotlin.Unit.INSTANCE;
        }
    }
}
