package app.caregiver.ui;

import app.di.AppContainer;

/**
 * Resumption state for DataToolsScreens.generateReportPdf. The fields keep values across
 * suspension, and label records where to continue.
 */
public final class ContinuationState extends ea.c_2 {

    public AppContainer repository;
    public f2.a1_2 firstState;
    public f2.a1_2 secondState;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object results) {
        this.result = results;
        // Flag the label so the suspend function resumes instead of starting over
        this.label |= Integer.MIN_VALUE;
        return DataToolsScreens.generateReportPdf(null, null, null, null, null, null, null, this);
    }

    public ContinuationState(ca.c_2 continuation) {
        super(continuation);
    }
}
