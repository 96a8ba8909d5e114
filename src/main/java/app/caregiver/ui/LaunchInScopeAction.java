package app.caregiver.ui;

import android.content.Context;

import app.callbacks.Callback;
import app.di.AppContainer;

/**
 * Click callback that only launches the medication save in scope and returns at once. The captured
 * states are written later by SaveMedicationCoroutine, not before invoke returns.
 */
public final class LaunchInScopeAction implements Callback {

    public final f2.a1_2 stepState;
    public final AppContainer repository;
    public final f2.a1_2 flagState;
    public final f2.a1_2 counterState;
    public final f2.a1_2 errorState;
    public final f2.e1_2 yearState;
    public final f2.e1_2 monthState;
    public final f2.a1_2 selectionState;
    public final Context context;
    public final f2.a1_2 pendingState;
    public final f2.a1_2 resultState;
    public final cb.c_2 scope;

    public LaunchInScopeAction(cb.c_2 scope, f2.a1_2 stepState, AppContainer repository, f2.a1_2 flagState, f2.a1_2 counterState, f2.a1_2 errorState, f2.e1_2 yearState, f2.e1_2 monthState, f2.a1_2 selectionState, Context context, f2.a1_2 pendingState, f2.a1_2 resultState) {
        this.scope = scope;
        this.stepState = stepState;
        this.repository = repository;
        this.flagState = flagState;
        this.counterState = counterState;
        this.errorState = errorState;
        this.yearState = yearState;
        this.monthState = monthState;
        this.selectionState = selectionState;
        this.context = context;
        this.pendingState = pendingState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        // Every call starts a separate coroutine over the same captured states and repository.
        xa.b0_2.x(this.scope, null, null, new SaveMedicationCoroutine(this.stepState, this.repository, this.flagState, this.counterState, this.errorState, this.yearState, this.monthState, this.selectionState, this.context, this.pendingState, this.resultState, null), 3);
        return y9.p_2.a;
    }
}
