package app.caregiver.ui;

public final class SetIntStateAction implements ma.a_2 {
    public final int value;
    public final f2.a1_2 state;

    public SetIntStateAction(int value, f2.a1_2 state) {
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each call writes the same fixed value, boxed into an Integer.
        state.setValue(value);
        return y9.p_2.a;
    }
}
