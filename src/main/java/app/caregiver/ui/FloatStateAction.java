/*
 * Wraps one MutableFloatState. Mode 0 resets it to 0 and returns Unit; any other mode returns its
 * current value boxed as a Float.
 */
package app.caregiver.ui;


public final class FloatStateAction implements kotlin.jvm.functions.Function0<Object> {

    public final int mode;
    public final androidx.compose.runtime.MutableFloatState sliderState;

    public FloatStateAction(final androidx.compose.runtime.MutableFloatState mutableFloatState, int mode) {
        this.mode = mode;
        sliderState = mutableFloatState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.sliderState.setFloatValue(0.0f);

                return kotlin.Unit.INSTANCE;

            default:
                // In this mode invoke acts as a getter and writes nothing.
                return this.sliderState.getFloatValue();

        }

    }
}
