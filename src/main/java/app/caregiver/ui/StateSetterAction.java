/*
 * Click callback that writes one fixed value into a single MutableState, chosen by mode from 0 to
 * 21. It takes no input and returns Unit. The value is TRUE, FALSE or null, written either
 * directly or through SettingsScreenKt.setFlag. Modes that write the same value the same way
 * behave alike.
 */
package app.caregiver.ui;

import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0<Object> {

    /**
     * Fixed at construction, so one instance always makes the same write.
     */
    public final int mode;
    public final androidx.compose.runtime.MutableState targetState;

    public StateSetterAction(int mode, androidx.compose.runtime.MutableState mutableState2) {
        this.mode = mode;
        targetState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 5 and 16 to 18 go through SettingsScreenKt.setFlag.
        // The rest write directly. Modes 7 and 14 store null, so readers must allow null as well
        // as Boolean. Negative modes or modes above 21 fall to default and set the flag false.
        switch (mode) {
            case 0:
                // Through setFlag, false goes to modes 0, 4, 5, 16, 17 and the default, and true
                // goes to modes 1, 3 and 18.
                SettingsScreenKt.setFlag(targetState, false);
                break;
            case 1:
                SettingsScreenKt.setFlag(targetState, true);
                break;
            case 2:
                // Direct TRUE writes happen for modes 2, 10, 19 and 20.
                targetState.setValue(Boolean.TRUE);
                break;
            case 3:
                SettingsScreenKt.setFlag(targetState, true);
                break;
            case 4:
                SettingsScreenKt.setFlag(targetState, false);
                break;
            case 5:
                SettingsScreenKt.setFlag(targetState, false);
                break;
            case 6:
                // Direct FALSE writes happen for modes 6, 8, 9, 11, 12, 13, 15 and 21.
                targetState.setValue(Boolean.FALSE);
                break;
            case 7:
                targetState.setValue(null);
                break;
            case 8:
                targetState.setValue(Boolean.FALSE);
                break;
            case 9:
                targetState.setValue(Boolean.FALSE);
                break;
            case 10:
                targetState.setValue(Boolean.TRUE);
                break;
            case 11:
                targetState.setValue(Boolean.FALSE);
                break;
            case 12:
                targetState.setValue(Boolean.FALSE);
                break;
            case 13:
                targetState.setValue(Boolean.FALSE);
                break;
            case 14:
                targetState.setValue(null);
                break;
            case 15:
                targetState.setValue(Boolean.FALSE);
                break;
            case 16:
                SettingsScreenKt.setFlag(targetState, false);
                break;
            case 17:
                SettingsScreenKt.setFlag(targetState, false);
                break;
            case 18:
                SettingsScreenKt.setFlag(targetState, true);
                break;
            case 19:
                targetState.setValue(Boolean.TRUE);
                break;
            case 20:
                targetState.setValue(Boolean.TRUE);
                break;
            case 21:
                targetState.setValue(Boolean.FALSE);
                break;
            default:
                SettingsScreenKt.setFlag(targetState, false);
                break;

        }

        return kotlin.Unit.INSTANCE;
    }
}
