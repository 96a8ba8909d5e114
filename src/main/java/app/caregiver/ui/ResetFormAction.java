/*
 * Click callback that clears two text MutableStates to an empty string and sets a third to
 * Boolean.TRUE. Both modes make exactly the same writes.
 */
package app.caregiver.ui;


public final class ResetFormAction implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final androidx.compose.runtime.MutableState firstTextState;
    public final androidx.compose.runtime.MutableState secondTextState;
    public final androidx.compose.runtime.MutableState flagState;

    /**
     * Arguments map in order to firstTextState, secondTextState and flagState. The last one, named
     * size, is the mode.
     */
    public ResetFormAction(androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState passwordState, androidx.compose.runtime.MutableState showPasswordState, int size) {
        this.mode = size;
        this.firstTextState = mutableState;
        this.secondTextState = passwordState;
        this.flagState = showPasswordState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The two texts are cleared before the flag is set, and the flag is always set to
                // TRUE, never toggled.
                this.firstTextState.setValue("");
                this.secondTextState.setValue("");
                this.flagState.setValue(Boolean.TRUE);
                break;
            default:
                this.firstTextState.setValue("");
                this.secondTextState.setValue("");
                this.flagState.setValue(Boolean.TRUE);
                break;

        }
        return kotlin.Unit.INSTANCE;
    }
}
