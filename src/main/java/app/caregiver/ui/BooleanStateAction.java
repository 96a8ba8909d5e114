/*
 * One click-handler class serves many UI callbacks, and the variant fixed at construction picks a
 * single write to one MutableState. Most variants store false, true or null. Variants 2, 7 and 8
 * flip the current Boolean, variant 20 flips the value read through SettingsScreenKt.readFlag,
 * variant 24 treats the state as numeric text, and variant 28 writes through
 * SettingsScreenKt.setFlag. Because the state is typed only as MutableState, each caller must pass
 * state of the kind its variant casts to.
 */
package app.caregiver.ui;

import java.util.List;

public final class BooleanStateAction implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Any value without its own case, such as 29, falls to the default branch, which stores false.
     */
    public final int variant;
    public final androidx.compose.runtime.MutableState state;

    public BooleanStateAction(int i, androidx.compose.runtime.MutableState mutableState) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Object unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState mutableState = this.state;
        switch (this.variant) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 1:
                // Variants 1, 4, 11, 13, 15, 16 and 18 store null rather than false, so any reader
                // that unboxes this state must allow for null.
                mutableState.setValue(null);
                break;
            case 2:
                // Reads, unboxes and stores the negation, so true becomes false. A state that
                // holds null throws on the unboxing, so variants 2, 7 and 8 need a state that
                // already holds a Boolean.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 4:
                mutableState.setValue(null);
                break;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 7:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 8:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 9:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 11:
                mutableState.setValue(null);
                break;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 13:
                mutableState.setValue(null);
                break;
            case 14:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 15:
                mutableState.setValue(null);
                break;
            case 16:
                mutableState.setValue(null);
                break;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 18:
                mutableState.setValue(null);
                break;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 20:
                // Unlike variants 2, 7 and 8, the current value comes from
                // SettingsScreenKt.readFlag rather than from a direct cast of getValue, so that
                // helper decides what is negated.
                mutableState.setValue(Boolean.valueOf(!SettingsScreenKt.readFlag(mutableState)));
                break;
            case 21:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 23:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 24:
                // Adds 30 to the number in the text, counting unparsable text as 0.
                Integer intOrNull = kotlin.text.StringsKt.toIntOrNull((String) mutableState.getValue());
                // For example "45" is stored as "75" and "abc" as "30". The result is written back
                // as a String, so this variant's state holds text rather than a Boolean. The
                // addition is plain int arithmetic, so "2147483647" would become "-2147483619".
                mutableState.setValue(String.valueOf((intOrNull != null ? intOrNull.intValue() : 0) + 30));
                break;
            case 25:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 26:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 27:
                List list = OnboardingScreen.pages;
                mutableState.setValue(Boolean.TRUE);
                break;
            case 28:
                // Writes false through SettingsScreenKt.setFlag instead of setting the
                // state directly.
                SettingsScreenKt.setFlag(mutableState, false);
                break;
            default:
                mutableState.setValue(Boolean.FALSE);
                break;
        }
        return unit;
    }
}
