package app.caregiver.ui;

import app.compose.LauncherHandle;
import app.ui.AddDictateScreens;

/**
 * Callback that calls launchSpeechRecognizer for one name field. Mode 0 targets NameFieldType.NAME
 * and any other mode targets NICKNAME. State, owner, text, errorState and label are passed through
 * as stored.
 */
public final class NameFieldAction implements ma.a_2 {
    public final int mode;
    public final String label;
    public final f2.a1_2 state;
    public final LauncherHandle owner;
    public final String text;
    public final f2.a1_2 errorState;

    /**
     * The parameter order (mode, owner, state, errorState, label, text) differs from the field
     * order, so callers must follow this signature.
     */
    public NameFieldAction(int mode, LauncherHandle owner, f2.a1_2 state, f2.a1_2 errorState, String label, String text) {
        this.mode = mode;
        this.label = label;
        this.state = state;
        this.owner = owner;
        this.text = text;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        f2.a1_2 errorState = this.errorState;
        switch (mode) {

            case 0: {
                NameFieldType nameFieldType = NameFieldType.NAME;
                AddDictateScreens.launchSpeechRecognizer(state, owner, text, errorState, nameFieldType, label);
                return y9.p_2.a;
            }

            default: {
                NameFieldType nameFieldType2 = NameFieldType.NICKNAME;
                AddDictateScreens.launchSpeechRecognizer(state, owner, text, errorState, nameFieldType2, label);
                return y9.p_2.a;
            }
        }
    }
}
