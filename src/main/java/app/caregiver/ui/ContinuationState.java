/*
 * Holds the suspended progress of DataToolsScreens.generateReportPdf (a repository, two states,
 * the last result and a label) and re-enters that function when resumed.
 */
package app.caregiver.ui;

import app.di.AppContainer;

public final class ContinuationState extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public AppContainer repository;
    public androidx.compose.runtime.MutableState firstState;
    public androidx.compose.runtime.MutableState secondState;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object results) {
        this.result = results;
        // Flag the label so the suspend function resumes instead of starting over
        this.label |= Integer.MIN_VALUE;
        // Re-enters with null for every argument except this continuation, returning whatever that
        // call returns.
        return DataToolsScreens.generateReportPdf(null, null, null, null, null, null, null, this);
    }

    public ContinuationState(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
