package app.caregiver.ui;

import app.callbacks.Callback;
import app.di.AppContainer;
import app.worker.ComposeNodeSetter;

/**
 * mode 0 renders PaywallRoute. Any other value renders PaywallContent with the same repository and
 * callback.
 */
public final class DispatchRepositoryAction implements ma.e_2 {

    public final int mode;
    public final AppContainer repository;
    public final Callback callback;

    public DispatchRepositoryAction(AppContainer repository, Callback callback, int flags, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast but its value plays no part in which branch runs.
        f2.m_2 composer = (f2.m_2) obj;
        ((Integer) obj2).intValue();
        switch (this.mode) {
            case 0:
                PaywallScreenKt.PaywallRoute(this.repository, this.callback, composer, ComposeNodeSetter.T(9));
                return y9.p_2.a;

            default:
                PaywallScreenKt.PaywallContent(this.repository, this.callback, composer, ComposeNodeSetter.T(9));
                return y9.p_2.a;
        }
    }
}
