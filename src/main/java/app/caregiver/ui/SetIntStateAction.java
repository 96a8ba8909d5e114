/*
 * On invoke, writes its fixed int into the state as a boxed Integer and returns Unit; repeated
 * calls write the same value again.
 */
package app.caregiver.ui;

public final class SetIntStateAction implements kotlin.jvm.functions.Function0<Object> {
    public final int value;
    public final androidx.compose.runtime.MutableState state;

    public SetIntStateAction(int value, androidx.compose.runtime.MutableState state) {
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        state.setValue(value);
        return kotlin.Unit.INSTANCE;
    }
}
