/*
 * Resume point for WorkRunner's suspended in-transaction call: it stores the result in L$0, sets
 * the sign bit of label and re-enters WorkRunner.access$inTransaction with itself.
 */
package app.jobs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final WorkRunner this$0;

    public SuspendContinuation(WorkRunner workRunner, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = workRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return WorkRunner.access$inTransaction(this.this$0, this);
    }
}
