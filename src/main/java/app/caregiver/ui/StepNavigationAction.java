package app.caregiver.ui;

/**
 * Each variant writes the state before moving the step. Variant 0 writes null and goes to step 3.
 * Variant 1 writes TRUE and goes to step 0. Any other variant writes TRUE and goes to step 1.
 */
public final class StepNavigationAction implements ma.a_2 {
    public final int variant;
    public final f2.a1_2 state;
    public final f2.e1_2 step;

    public StepNavigationAction(f2.a1_2 mutableState, f2.e1_2 mutableIntState, int i) {
        this.variant = i;
        this.state = mutableState;
        this.step = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(null);
                this.step.h(3);
                break;
            case 1:
                f2.a1_2 mutableState = this.state;
                Boolean boolValueOf = Boolean.valueOf(Boolean.TRUE.booleanValue());
                f2.e1_2 mutableIntState = this.step;
                mutableState.setValue(boolValueOf);
                mutableIntState.h(0);
                break;
            default:
                f2.a1_2 mutableState2 = this.state;
                Boolean boolValueOf2 = Boolean.valueOf(Boolean.TRUE.booleanValue());
                f2.e1_2 mutableIntState2 = this.step;
                mutableState2.setValue(boolValueOf2);
                mutableIntState2.h(1);
                break;
        }
        return y9.p_2.a;
    }
}
