package app.ui.content;

public final class ResetStateAction implements ma.a_2 {
    public final int classId;
    public final ma.c_2 $onStateChanged;
    public final ThreeQuestionScheduleState $state;
    public final int $this_apply;
    public final f2.a1_2 $visibleState;

    /**
     * The last argument picks the branch, but both branches behave identically.
     */
    public ResetStateAction(ma.c_2 onStateChanged, ThreeQuestionScheduleState threeQuestionScheduleState, int i, f2.a1_2 visibleState, int i2) {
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
                // Hides the visible state before reporting the change. The reported copy uses mask
                // 30 (binary 11110), which keeps every field except the first; the first becomes
                // $this_apply.
                this.$visibleState.setValue(Boolean.FALSE);
                this.$onStateChanged.c(ThreeQuestionScheduleState.copy$default(this.$state, this.$this_apply, 0, 0, false, null, 30));
                return y9.p_2.a;
            default:
                this.$visibleState.setValue(Boolean.FALSE);
                this.$onStateChanged.c(ThreeQuestionScheduleState.copy$default(this.$state, this.$this_apply, 0, 0, false, null, 30));
                return y9.p_2.a;
        }
    }
}
