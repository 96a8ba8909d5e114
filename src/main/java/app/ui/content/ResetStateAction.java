/*
 * Click action that hides a visibility flag and then reports a new schedule state. It sets
 * $visibleState to false, then calls $onStateChanged with a copy of $state whose first value is
 * $this_apply, passed with the mask argument 30. Both classId branches run identical steps.
 */
package app.ui.content;

public final class ResetStateAction implements kotlin.jvm.functions.Function0<Object> {
    public final int classId;
    public final kotlin.jvm.functions.Function1 $onStateChanged;
    public final ThreeQuestionScheduleState $state;
    /**
     * Fixed at construction, so every call of this action reports the same value.
     */
    public final int $this_apply;
    public final androidx.compose.runtime.MutableState $visibleState;

    public ResetStateAction(kotlin.jvm.functions.Function1 onStateChanged, ThreeQuestionScheduleState threeQuestionScheduleState, int i, androidx.compose.runtime.MutableState visibleState, int i2) {
        this.classId = i2;
        this.$onStateChanged = onStateChanged;
        this.$state = threeQuestionScheduleState;
        this.$this_apply = i;
        this.$visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The flag is cleared before the callback runs, so anything the callback reads
                // already sees false.
                this.$visibleState.setValue(Boolean.FALSE);
                this.$onStateChanged.invoke(ThreeQuestionScheduleState.copy(this.$state, this.$this_apply, 0, 0, false, null, 30));
                return kotlin.Unit.INSTANCE;
            default:
                this.$visibleState.setValue(Boolean.FALSE);
                this.$onStateChanged.invoke(ThreeQuestionScheduleState.copy(this.$state, this.$this_apply, 0, 0, false, null, 30));
                return kotlin.Unit.INSTANCE;
        }
    }
}
