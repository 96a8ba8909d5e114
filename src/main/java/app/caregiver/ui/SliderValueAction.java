/*
 * One-argument callback over a MutableFloatState. Mode 0 ignores its argument and resets the value
 * to 0; any other mode stores the argument.
 */
package app.caregiver.ui;

public final class SliderValueAction implements kotlin.jvm.functions.Function1<Object, Object> {

    public final int mode;
    public final androidx.compose.runtime.MutableFloatState sliderState;

    public SliderValueAction(final androidx.compose.runtime.MutableFloatState mutableFloatState, int mode) {
        this.mode = mode;
        this.sliderState = mutableFloatState;
    }

    @Override
    public final Object invoke(Object object) {
        switch (mode) {
            case 0:
                sliderState.setFloatValue(0.0f);
                return kotlin.Unit.INSTANCE;
            default:
                // The argument must be a non-null Float: anything else fails the cast, and null
                // fails unboxing.
                sliderState.setFloatValue((float)object);
                return kotlin.Unit.INSTANCE;
        }
    }
}
