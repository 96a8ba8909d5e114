/*
 * On invoke, copies the value field of a Dosage into the target state and returns Unit. Both modes
 * run identical code, so mode does not change the result.
 */
package app.caregiver.ui;

import app.dose.model.Dosage;

public final class StateAssignAction implements ma.a_2 {
    public final int mode;
    public final Dosage source;
    public final androidx.compose.runtime.MutableState target;

    /**
     * Mode is the last parameter.
     */
    public StateAssignAction(Dosage source, androidx.compose.runtime.MutableState target, int mode) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (mode) {

            case 0: {
                Dosage dosage = source;
                // The field is read when the action runs, not when it is built.
                target.setValue(dosage.value);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                Dosage dosage2 = source;
                target.setValue(dosage2.value);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
