/*
 * Click callback that either runs a stored action or stores a RangeOption in a MutableState,
 * chosen by a flag fixed at construction. It returns Unit.
 */
package app.caregiver.ui;

import app.dose.model.RangeOption;

public final class ConditionalSetAction implements kotlin.jvm.functions.Function0<Object> {

    public final boolean condition;
    public final kotlin.jvm.functions.Function0<?> action;
    public final RangeOption value;
    public final androidx.compose.runtime.MutableState targetState;

    public ConditionalSetAction(boolean z, kotlin.jvm.functions.Function0<?> function0, RangeOption phase, androidx.compose.runtime.MutableState mutableState) {
        condition = z;
        action = function0;
        value = phase;
        targetState = mutableState;
    }

    @Override
    public final Object invoke() {
        // condition is final, so one instance always takes the same branch and never runs the
        // other.
        if (this.condition) {
            action.invoke();
        } else {
            targetState.setValue(value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
