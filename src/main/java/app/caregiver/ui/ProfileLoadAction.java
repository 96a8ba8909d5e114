package app.caregiver.ui;

import android.content.Context;

import app.callbacks.Callback;
import app.di.AppContainer;

/**
 * mode is set by which constructor is used. (scope, context, repository) gives 0, and (scope,
 * repository, context) gives 1. Swapping the argument order at a call site changes which
 * ToastCoroutine constructor runs.
 */
public final class ProfileLoadAction implements Callback {

    public final int mode;
    public final cb.c_2 scope;
    public final Context context;
    public final AppContainer repository;

    public ProfileLoadAction( cb.c_2 scope, Context context,AppContainer repository) {
       mode = 0;
        this.scope = scope;
        this.context = context;
        this.repository  = repository;
    }

    public ProfileLoadAction( cb.c_2 scope, AppContainer repository,Context context) {
        mode = 1;
        this.scope = scope;
        this.repository = repository;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:

                xa.b0_2.x(scope, null, null, new ToastCoroutine(context, repository, null), 3);
                break;
            default:
                xa.b0_2.x(scope, null, null, new ToastCoroutine(repository, context, null), 3);
                break;
        }
        return y9.p_2.a;
    }
}
