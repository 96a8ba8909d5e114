/*
 * Click callback over two MutableStates. The mode picks a fixed write: clear one state and set the
 * other TRUE, flip a Boolean and pass the new value to a camera session, or set flags. The int
 * constructor takes any mode, while the ColumnScope constructor always gives mode 2. Unknown modes
 * run the default branch.
 */
package app.caregiver.ui;

import app.camera3.ValueHolder;
import app.camera3.CameraSession;

public final class StateResetAction implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final androidx.compose.runtime.MutableState firstState;
    public final androidx.compose.runtime.MutableState secondState;

    public StateResetAction(final androidx.compose.runtime.MutableState mutableState, final androidx.compose.runtime.MutableState mutableState2, final int n) {
        this.mode = n;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    public StateResetAction(final androidx.compose.foundation.layout.ColumnScope owner, final androidx.compose.runtime.MutableState mutableState, final androidx.compose.runtime.MutableState mutableState2) {
        this.mode = 2;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.firstState.setValue(null);

                this.secondState.setValue(Boolean.TRUE);
                break;
            case 1:
                this.firstState.setValue(null);

                this.secondState.setValue(Boolean.TRUE);
                break;

            case 2:

                    final androidx.compose.runtime.MutableState mutableState = this.secondState;
                    final androidx.compose.runtime.MutableState mutableState2 = this.firstState;
                    // firstState must hold a non-null Boolean. Example: TRUE gives false here,
                    // which is sent to the session and then stored, so each call flips the flag.
                    final boolean boolean1 = !(boolean)mutableState2.getValue();
                    try {
                        // secondState holds a ValueHolder or null. A null holder or null session
                        // skips the call.
                        final ValueHolder valueHolder = (ValueHolder)mutableState.getValue();
                        if (valueHolder != null) {


                            final CameraSession session = valueHolder.b();
                            if (session != null) {
                                session.j(boolean1);


                            }
                        }
                    } catch (Throwable t) {
                        // Any Throwable from the lookup, the cast or the call is caught and not
                        // rethrown, so the flag below is still flipped.
                        kotlin.ResultKt.createFailure(t);
                    }
                    mutableState2.setValue(boolean1);

                    break;
            case 3:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(Boolean.TRUE);
                break;
            case 4:
                // Mode 3 writes FALSE and TRUE directly; this mode goes through
                // SettingsScreenKt.setFlag instead.
                SettingsScreenKt.setFlag(this.firstState, false);
                SettingsScreenKt.setFlag(this.secondState, true);
                break;
            case 5:
                this.firstState.setValue("");

                this.secondState.setValue(Boolean.TRUE);
                break;
            default:
                // firstState must hold a non-null Boolean. When it is TRUE, nothing is written.
                if(!(Boolean)this.firstState.getValue()) {
                    this.secondState.setValue(Boolean.FALSE);
                }
                return kotlin.Unit.INSTANCE;

        }
        return kotlin.Unit.INSTANCE;
    }
}
