/*
 * On invoke, writes either null or a fixed Integer into the state, chosen by the clear flag, and
 * returns Unit.
 */
package app.caregiver.ui;

import java.util.List;

public final class SetOptionalIntAction implements kotlin.jvm.functions.Function0<Object> {
    public final boolean clear;
    public final int value;
    public final androidx.compose.runtime.MutableState state;

    public SetOptionalIntAction(boolean clear, int value, androidx.compose.runtime.MutableState state) {
        this.clear = clear;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // When clear is true, null is stored and value is ignored; with clear false and value 3,
        // the state gets 3.
        Integer integer = clear ? null : Integer.valueOf(value);
        List privacySections = PrivacyScreen.privacySections;
        state.setValue(integer);
        return kotlin.Unit.INSTANCE;
    }
}
