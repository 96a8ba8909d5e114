/*
 * Click callback that launches a ToastCoroutine in the captured scope. Which ToastCoroutine
 * constructor runs depends on which of this class's two constructors built the instance.
 */
package app.caregiver.ui;

import android.content.Context;

import app.di.AppContainer;

public final class ProfileLoadAction implements kotlin.jvm.functions.Function0<Object> {

    public final int mode;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Context context;
    public final AppContainer repository;

    /**
     * Context before AppContainer selects mode 0, which later calls ToastCoroutine(context,
     * repository).
     */
    public ProfileLoadAction( kotlinx.coroutines.CoroutineScope scope, Context context,AppContainer repository) {
       mode = 0;
        this.scope = scope;
        this.context = context;
        this.repository  = repository;
    }

    /**
     * AppContainer before Context selects mode 1 and ToastCoroutine(repository, context). Java
     * picks the overload from the static argument types, so swapping the arguments changes the
     * mode.
     */
    public ProfileLoadAction( kotlinx.coroutines.CoroutineScope scope, AppContainer repository,Context context) {
        mode = 1;
        this.scope = scope;
        this.repository = repository;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:

                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ToastCoroutine(context, repository));
                break;
            default:
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ToastCoroutine(repository, context));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
