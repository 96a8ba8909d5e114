package app.caregiver.ui;

import app.callbacks.Callback;

/**
 * Clears both text states to empty strings and sets the flag to true. Both branches are identical,
 * so mode has no effect.
 */
public final class ResetFormAction implements Callback {

    public final int mode;
    public final f2.a1_2 firstTextState;
    public final f2.a1_2 secondTextState;
    public final f2.a1_2 flagState;

    /**
     * The last argument is stored as mode, whatever its parameter name.
     */
    public ResetFormAction(f2.a1_2 mutableState, f2.a1_2 passwordState, f2.a1_2 showPasswordState, int size) {
        this.mode = size;
        this.firstTextState = mutableState;
        this.secondTextState = passwordState;
        this.flagState = showPasswordState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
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
        return y9.p_2.a;
    }
}
