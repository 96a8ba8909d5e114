package app.caregiver.ui;

import app.callbacks.Callback;
import app.dose.model.RangeOption;

public final class ConditionalSetAction implements Callback {

    public final boolean condition;
    public final Callback action;
    public final RangeOption value;
    public final f2.a1_2 targetState;

    public ConditionalSetAction(boolean z, Callback function0, RangeOption phase, f2.a1_2 mutableState) {
        condition = z;
        action = function0;
        value = phase;
        targetState = mutableState;
    }

    @Override
    public final Object invoke() {
        // A true condition runs the delegate and leaves targetState untouched. Otherwise only the
        // stored RangeOption is written. The two never both happen.
        if (this.condition) {
            action.invoke();
        } else {
            targetState.setValue(value);
        }
        return y9.p_2.a;
    }
}
