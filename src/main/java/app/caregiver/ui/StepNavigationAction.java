/*
 * Click handler that writes one MutableState and then moves a step counter. Variant 0 clears the
 * state to null and jumps to step 3. Variant 1 sets the state true and returns to step 0. Any
 * other variant sets it true and goes to step 1. NavigationButtonsContent uses variant 0 for its
 * step-2 next button, and step 3 selects its save button.
 */
package app.caregiver.ui;

public final class StepNavigationAction implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;
    public final androidx.compose.runtime.MutableState state;
    public final androidx.compose.runtime.MutableIntState step;

    public StepNavigationAction(androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableIntState mutableIntState, int i) {
        this.variant = i;
        this.state = mutableState;
        this.step = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(null);
                this.step.setIntValue(3);
                break;
            case 1:
                androidx.compose.runtime.MutableState mutableState = this.state;
                // Equivalent to Boolean.TRUE. The state is written before the step in both
                // true-setting branches.
                Boolean boolValueOf = Boolean.valueOf(Boolean.TRUE.booleanValue());
                androidx.compose.runtime.MutableIntState mutableIntState = this.step;
                mutableState.setValue(boolValueOf);
                mutableIntState.setIntValue(0);
                break;
            default:
                androidx.compose.runtime.MutableState mutableState2 = this.state;
                Boolean boolValueOf2 = Boolean.valueOf(Boolean.TRUE.booleanValue());
                androidx.compose.runtime.MutableIntState mutableIntState2 = this.step;
                mutableState2.setValue(boolValueOf2);
                mutableIntState2.setIntValue(1);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
