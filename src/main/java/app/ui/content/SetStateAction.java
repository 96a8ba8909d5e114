/*
 * Click actions that mark a flag true and report an updated ThreeQuestionScheduleState through
 * $onStateChanged. Cases 0 and 1 set $valueState directly and put the current int from $value in
 * the first slot of the copy, with mask 30. Cases 2 and above go through
 * ScheduleComposables.setStateValue and pass the int boxed as an Integer in the last slot, with
 * mask 15.
 */
package app.ui.content;

import app.ui.ScheduleComposables;

public final class SetStateAction implements kotlin.jvm.functions.Function0<Object> {
    public final int classId;
    public final kotlin.jvm.functions.Function1 $onStateChanged;
    public final ThreeQuestionScheduleState $state;
    public final androidx.compose.runtime.MutableState $valueState;
    /**
     * Read with getIntValue when the action runs, not when it is built, so the reported number
     * follows any later change to this state.
     */
    public final androidx.compose.runtime.MutableIntState $value;

    public SetStateAction(kotlin.jvm.functions.Function1 onStateChanged, ThreeQuestionScheduleState threeQuestionScheduleState, androidx.compose.runtime.MutableState valueState, androidx.compose.runtime.MutableIntState value, int i) {
        this.classId = i;
        this.$onStateChanged = onStateChanged;
        this.$state = threeQuestionScheduleState;
        this.$valueState = valueState;
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The flag is set before the callback in every branch, so the callback already
                // observes it as true.
                this.$valueState.setValue(Boolean.TRUE);
                this.$onStateChanged.invoke(ThreeQuestionScheduleState.copy(this.$state, this.$value.getIntValue(), 0, 0, false, null, 30));
                return kotlin.Unit.INSTANCE;
            case 1:
                this.$valueState.setValue(Boolean.TRUE);
                this.$onStateChanged.invoke(ThreeQuestionScheduleState.copy(this.$state, this.$value.getIntValue(), 0, 0, false, null, 30));
                return kotlin.Unit.INSTANCE;
            case 2:
                ScheduleComposables.setStateValue(this.$valueState, true);
                // Here the leading numeric slots are 0, and the value travels as the trailing
                // Integer argument instead of the first one.
                this.$onStateChanged.invoke(ThreeQuestionScheduleState.copy(this.$state, 0, 0, 0, false, Integer.valueOf(this.$value.getIntValue()), 15));
                return kotlin.Unit.INSTANCE;
            default:
                ScheduleComposables.setStateValue(this.$valueState, true);
                this.$onStateChanged.invoke(ThreeQuestionScheduleState.copy(this.$state, 0, 0, 0, false, Integer.valueOf(this.$value.getIntValue()), 15));
                return kotlin.Unit.INSTANCE;
        }
    }
}
