/*
 * Stores a coroutine scope plus eleven other values. On each invoke it hands those eleven, in
 * field order, to a new SaveMedicationCoroutine launched in that scope, then returns Unit.
 */
package app.caregiver.ui;

import android.content.Context;

import app.di.AppContainer;

/**
 * Click callback that only launches the report's generate-and-share (SaveMedicationCoroutine) in
 * scope and returns at once. The captured
 * states are written later by SaveMedicationCoroutine, not before invoke returns.
 */
public final class LaunchInScopeAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final androidx.compose.runtime.MutableState stepState;
    public final AppContainer repository;
    public final androidx.compose.runtime.MutableState flagState;
    public final androidx.compose.runtime.MutableState counterState;
    public final androidx.compose.runtime.MutableState errorState;
    /**
     * SaveMedicationCoroutine receives the int state objects themselves, not their current
     * numbers, so any read of them sees the value at that moment rather than at click time.
     */
    public final androidx.compose.runtime.MutableIntState yearState;
    public final androidx.compose.runtime.MutableIntState monthState;
    public final androidx.compose.runtime.MutableState selectionState;
    public final Context context;
    public final androidx.compose.runtime.MutableState pendingState;
    public final androidx.compose.runtime.MutableState resultState;
    public final kotlinx.coroutines.CoroutineScope scope;

    /**
     * Scope comes first here and is the only argument not passed on to SaveMedicationCoroutine.
     */
    public LaunchInScopeAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState stepState, AppContainer repository, androidx.compose.runtime.MutableState flagState, androidx.compose.runtime.MutableState counterState, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableIntState yearState, androidx.compose.runtime.MutableIntState monthState, androidx.compose.runtime.MutableState selectionState, Context context, androidx.compose.runtime.MutableState pendingState, androidx.compose.runtime.MutableState resultState) {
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
    public final kotlin.Unit invoke() {
        // Each invoke launches its own coroutine, so two quick taps start two runs that write to
        // the same states. EmptyCoroutineContext leaves the scope's context as it is.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveMedicationCoroutine(this.stepState, this.repository, this.flagState, this.counterState, this.errorState, this.yearState, this.monthState, this.selectionState, this.context, this.pendingState, this.resultState, null));
        return kotlin.Unit.INSTANCE;
    }
}
