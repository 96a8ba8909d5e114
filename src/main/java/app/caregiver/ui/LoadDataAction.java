/*
 * Click callback that launches a CaregiverScreenLoader in the captured scope with the app
 * container and two MutableStates. The mode picks the loader's final integer argument.
 */
package app.caregiver.ui;

import app.di.AppContainer;

public final class LoadDataAction implements kotlin.jvm.functions.Function0 {

    /**
     * Set from the constructor's last parameter, named size. 0 gives the loader 1, and every other
     * value gives it 2.
     */
    public final int mode;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AppContainer repository;
    public final androidx.compose.runtime.MutableState firstState;
    public final androidx.compose.runtime.MutableState secondState;

    public LoadDataAction(kotlinx.coroutines.CoroutineScope coroutineScope, AppContainer appContainer, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, int size) {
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
                // launch returns at once and the loader runs later on the scope's context. Every
                // invoke starts a new loader even while an earlier one is still running.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CaregiverScreenLoader(this.repository, this.firstState, this.secondState, null, 1));
                break;
            default:
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CaregiverScreenLoader(this.repository, this.firstState, this.secondState, null, 2));
                break;

        }
        return kotlin.Unit.INSTANCE;
    }
}
