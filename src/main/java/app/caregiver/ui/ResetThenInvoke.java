package app.caregiver.ui;

/**
 * The state is reset before the callback runs, so the callback always sees the reset value. Any
 * variant other than 0 sets false.
 */
public final class ResetThenInvoke implements ma.a_2 {
    // 0: clears the state to null, otherwise sets it to false
    public final int variant;

    public final ma.a_2 callback;

    public final f2.a1_2 state;

    public ResetThenInvoke(ma.a_2 callback, f2.a1_2 state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(null);
                this.callback.invoke();
                return y9.p_2.a;
            default:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return y9.p_2.a;
        }
    }
}
