package app.caregiver.ui;

import app.callbacks.CoroutineTask;
import app.camera.core.SuspendBlock;
import app.di.AppContainer;
import app.dose.model.ScheduledDoseItem;

/**
 * Callback that builds a task for one scheduled dose item and passes it, with scope, to xa.b0_2.x.
 * Mode 0 uses SuspendBlock with 14, and any other mode uses CoroutineTask with 3. Both receive the
 * same container, item and state.
 */
public final class ScopeLaunchAction implements ma.a_2 {
    public final int mode;
    public final cb.c_2 scope;
    public final AppContainer repository;
    public final ScheduledDoseItem item;
    public final f2.a1_2 state;

    public ScopeLaunchAction(cb.c_2 coroutineScope, AppContainer appContainer, ScheduledDoseItem scheduledDoseItem, f2.a1_2 mutableState, int mode) {
        this.mode = mode;
        this.scope = coroutineScope;
        this.repository = appContainer;
        this.item = scheduledDoseItem;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {

            case 0: {
                SuspendBlock suspendBlock = new SuspendBlock(repository, item, state, null, 14);
                xa.b0_2.x(scope, null, null, suspendBlock, 3);
                return y9.p_2.a;
            }

            default: {
                CoroutineTask task = new CoroutineTask(repository, item, state, null, 3);
                xa.b0_2.x(scope, null, null, task, 3);
                return y9.p_2.a;
            }
        }
    }
}
