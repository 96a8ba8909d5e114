package app.caregiver.ui;

import app.callbacks.CoroutineTask;
import app.camera.core.SuspendBlock;
import app.di.AppContainer;
import app.dose.model.ScheduledDoseItem;

/**
 * Callback that builds a task for one scheduled dose item and launches it in the scope.
 * Mode 0 uses SuspendBlock with 14, and any other mode uses CoroutineTask with 3. Both receive the
 * same container, item and state.
 */
public final class ScopeLaunchAction implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AppContainer repository;
    public final ScheduledDoseItem item;
    public final androidx.compose.runtime.MutableState state;

    public ScopeLaunchAction(kotlinx.coroutines.CoroutineScope coroutineScope, AppContainer appContainer, ScheduledDoseItem scheduledDoseItem, androidx.compose.runtime.MutableState mutableState, int mode) {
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
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, suspendBlock);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                CoroutineTask task = new CoroutineTask(repository, item, state, null, 3);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
