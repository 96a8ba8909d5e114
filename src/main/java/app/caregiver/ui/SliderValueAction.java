package app.caregiver.ui;

public final class SliderValueAction implements ma.c_2 {

    public final int mode;
    public final f2.d1_2 sliderState;

    public SliderValueAction(final f2.d1_2 mutableFloatState, int mode) {
        this.mode = mode;
        this.sliderState = mutableFloatState;
    }

    /**
     * Mode 0 resets the state to 0 and ignores the argument. Other modes unbox the argument as a
     * Float, so null or another type throws.
     */
    @Override
    public final Object c(Object object) {
        switch (mode) {
            case 0:
                sliderState.h(0.0f);
                return y9.p_2.a;
            default:
                sliderState.h((float)object);
                return y9.p_2.a;
        }
    }
}
