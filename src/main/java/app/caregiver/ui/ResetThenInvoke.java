/*
 * Runs a callback after first resetting a state, so the callback already sees the reset value:
 * variant 0 clears the state to null, and any other variant sets it to false.
 */
package app.caregiver.ui;

public final class ResetThenInvoke implements kotlin.jvm.functions.Function0<Object> {
    // 0: clears the state to null, otherwise sets it to false
    public final int variant;

    public final kotlin.jvm.functions.Function0 callback;

    public final androidx.compose.runtime.MutableState state;

    public ResetThenInvoke(kotlin.jvm.functions.Function0 callback, androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every variant except 0 takes the default branch.
        switch (this.variant) {
            case 0:
                this.state.setValue(null);
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
