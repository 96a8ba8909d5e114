/*
 * Connects a title-icon tap to speech input for a field, with the target field fixed at
 * construction. NameFieldContent builds one of these per mode and remembers it in the composition,
 * so recomposition reuses the same object.
 */
package app.caregiver.ui;

import androidx.activity.compose.ManagedActivityResultLauncher;
import app.ui.AddDictateScreens;

/**
 * Callback that calls launchSpeechRecognizer for one name field. Mode 0 targets ScreenType.NAME
 * and any other mode targets NOTES. State, owner, text, errorState and label are passed through
 * as stored.
 */
public final class NameFieldAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final String label;
    public final androidx.compose.runtime.MutableState state;
    public final ManagedActivityResultLauncher owner;
    public final String text;
    public final androidx.compose.runtime.MutableState errorState;

    /**
     * Parameters arrive as mode, owner, state, errorState, label, text, which is not the order
     * launchSpeechRecognizer takes them.
     */
    public NameFieldAction(int mode, ManagedActivityResultLauncher owner, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState errorState, String label, String text) {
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
        androidx.compose.runtime.MutableState errorState = this.errorState;
        switch (mode) {

            case 0: {
                app.ui.ScreenType nameFieldType = app.ui.ScreenType.NAME;
                // Arguments are reordered for the call: state, owner, text and errorState, then
                // the field type, then label last.
                AddDictateScreens.launchSpeechRecognizer(state, owner, text, errorState, nameFieldType, label);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                // Every nonzero mode, including negative ones, ends up here.
                app.ui.ScreenType nameFieldType2 = app.ui.ScreenType.NOTES;
                AddDictateScreens.launchSpeechRecognizer(state, owner, text, errorState, nameFieldType2, label);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
