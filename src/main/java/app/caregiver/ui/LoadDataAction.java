package app.caregiver.ui;

import app.callbacks.Callback;
import app.di.AppContainer;

/**
 * Launches CaregiverScreenLoader in scope. mode 0 passes 1 to the loader and any other mode passes
 * 2. Each call starts a new coroutine and returns before loading finishes.
 */
public final class LoadDataAction implements Callback {

    public final int mode;
    public final cb.c_2 scope;
    public final AppContainer repository;
    public final f2.a1_2 firstState;
    public final f2.a1_2 secondState;

    public LoadDataAction(cb.c_2 coroutineScope, AppContainer appContainer, f2.a1_2 mutableState, f2.a1_2 mutableState2, int size) {
        this.mode = size;
        this.scope = coroutineScope;
        this.repository = appContainer;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                xa.b0_2.x(this.scope, null, null, new CaregiverScreenLoader(this.repository, this.firstState, this.secondState, null, 1), 3);
                break;
            default:
                xa.b0_2.x(this.scope, null, null, new CaregiverScreenLoader(this.repository, this.firstState, this.secondState, null, 2), 3);
                break;

        }
        return y9.p_2.a;
    }
}
