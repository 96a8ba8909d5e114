package app.caregiver.ui;

import app.callbacks.Callback;

public final class FloatStateAction implements Callback {

    public final int mode;
    public final f2.d1_2 sliderState;

    public FloatStateAction(final f2.d1_2 mutableFloatState, int mode) {
        this.mode = mode;
        sliderState = mutableFloatState;
    }

    /**
     * Mode 0 resets the float state to 0. Any other mode returns the current value boxed, without
     * changing it.
     */
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.sliderState.h(0.0f);

                return y9.p_2.a;

            default:
                return this.sliderState.g();

        }

    }
}
